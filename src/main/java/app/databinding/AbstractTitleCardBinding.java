/*
 * Base binding for a title card, exposing the MaterialCardView and its title TextView as final
 * fields assigned once from views a subclass supplies.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class AbstractTitleCardBinding extends ViewDataBinding {
  public final MaterialCardView titleCard;

  public final TextView titleText;

  protected AbstractTitleCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView titleCard, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleCard = titleCard;
    this.titleText = titleText;
  }
}
