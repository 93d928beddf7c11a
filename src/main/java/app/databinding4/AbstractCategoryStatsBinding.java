/*
 * Abstract ViewDataBinding base for a layout whose constructor accepts four text views and passes
 * the binding component, root view and local field count up to ViewDataBinding.
 */
package app.databinding4;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractCategoryStatsBinding extends ViewDataBinding {
  protected AbstractCategoryStatsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView generalTv, TextView obcTv, TextView scTv, TextView stTv) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
