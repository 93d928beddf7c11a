/*
 * Abstract base for module-row bindings that expose a title and a date TextView. It carries a
 * FaqItemClickListener as the viewModel variable, which subclasses store through setViewModel and
 * callers read back with getViewModel.
 */
package app.course.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.course.ui.FaqItemClickListener;

public abstract class ModuleBaseBinding extends ViewDataBinding {
  protected FaqItemClickListener mViewModel;

  public final TextView titleText;

  public final TextView dateText;

  protected ModuleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView dateText, ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.dateText = dateText;
  }

  public abstract void setViewModel(FaqItemClickListener viewModel);

  public FaqItemClickListener getViewModel() {
    // Returns null until a subclass assigns mViewModel.
    return mViewModel;
  }
}
