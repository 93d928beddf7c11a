/*
 * Base binding for a layout with no named views; it only forwards the binding component, root and
 * observable field count to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SingleCardBinding extends ViewDataBinding {
  protected SingleCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
