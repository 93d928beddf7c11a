/*
 * Base binding for a tag heading layout; it forwards the root and field count and stores no view
 * field.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TagHeadingBinding extends ViewDataBinding {
  protected TagHeadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tagHeadingText) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
