/*
 * Abstract binding base exposing a title TextView and a description TextView. Subclasses must pass
 * them in that order, because both have the same type and a swap would still compile.
 */
package app.databinding6;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding extends ViewDataBinding {
  public final TextView titleView;
  public final TextView descriptionView;

  protected TwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView descriptionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.descriptionView = descriptionView;
  }
}
