/*
 * Holds two TextViews, title and subtitle, as public final fields that subclasses supply once, in
 * that order, through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding extends ViewDataBinding {

  public final TextView titleText;

  public final TextView subtitleText;

  protected TwoTextBinding(Object bindingComponent, View root, int localFieldCount,
      TextView titleText, TextView subtitleText) {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
