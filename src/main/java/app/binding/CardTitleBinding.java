/*
 * Base binding that holds a card and its title TextView for subclasses. Each subclass supplies
 * both views from its inflated layout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardTitleBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView titleView;

  /**
   * CardTitleItemBinding passes its root as cardView (slot 0) and its title as titleView (slot 1).
   */
  protected CardTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.titleView = titleView;
  }
}
