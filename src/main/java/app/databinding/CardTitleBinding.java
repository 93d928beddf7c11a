/*
 * Holds the two views of a titled card layout, the MaterialCardView root and its title TextView,
 * as public final fields that subclasses fill once through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardTitleBinding extends ViewDataBinding {

  public final MaterialCardView cardView;

  public final TextView titleText;

  protected CardTitleBinding(Object bindingComponent, View root, int localFieldCount,
      MaterialCardView cardView, TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.cardView = cardView;
    this.titleText = titleText;
  }
}
