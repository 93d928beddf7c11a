/*
 * Base binding that takes one TextView from a subclass without keeping it. It only forwards the
 * component, root and local field count.
 */
package app.databinding5;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextOnlyBaseBinding extends ViewDataBinding {
  protected TextOnlyBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView13) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
