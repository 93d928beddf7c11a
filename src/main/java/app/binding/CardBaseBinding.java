/*
 * Abstract base binding for a card layout. It publishes the card, its icon and its title,
 * subtitle, detail and footer text views as public final fields, so callers can reach them
 * directly. Subclasses pass the views in, and the constructor stores them after initialising
 * ViewDataBinding with the component, root and field count.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardBaseBinding extends ViewDataBinding {
  public final MaterialCardView cardView;

  public final TextView detailView;

  public final TextView footerView;

  public final ImageView iconView;

  public final TextView subtitleView;

  public final TextView titleView;

  protected CardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView1, TextView detailView, MaterialCardView cardView,
      ImageView iconView, TextView subtitleView, TextView titleView, TextView footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView1;
    this.detailView = detailView;
    this.footerView = footerView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }
}
