/*
 * Base binding for a stat card layout, exposing the CardView, its icon and three text views
 * (primary, secondary and value) as final fields set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractStatCardBinding extends ViewDataBinding {
  public final TextView primaryText;

  public final TextView secondaryText;

  public final CardView statCard;

  public final ImageView statIcon;

  public final TextView valueText;

  /**
   * Two parameters share the statCard name: statCard2 is a ConstraintLayout and statCard is the
   * CardView, and only the CardView is exposed.
   */
  protected AbstractStatCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView primaryText, TextView secondaryText, ConstraintLayout statCard2, CardView statCard,
      ImageView statIcon, TextView valueText, TextView viewAttachedView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.statCard = statCard;
    this.statIcon = statIcon;
    this.valueText = valueText;
  }
}
