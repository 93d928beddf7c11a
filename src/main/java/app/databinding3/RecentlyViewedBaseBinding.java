/*
 * Base binding for a layout with a RecyclerView, a heading, a logo and an indicator row: the
 * subclass supplies these with a button layout, the root layout and two other views, and the
 * constructor exposes six of them as public final fields, the root layout included.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecentlyViewedBaseBinding extends ViewDataBinding {

  public final LinearLayout circleIndicatorLl;
  public final RecyclerView itemsRv;
  public final TextView recentlyViewedHeading;
  public final ConstraintLayout rootLayout;
  public final ImageView zaltetiaLogo;
  public final ConstraintLayout viewAllBtn;

  protected RecentlyViewedBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout circleIndicatorLl, TextView downloadTv, View horizontalLine, RecyclerView itemsRv,
      TextView recentlyViewedHeading, ConstraintLayout rootLayout, ImageView zaltetiaLogo,
      ConstraintLayout viewAllBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleIndicatorLl = circleIndicatorLl;
    this.itemsRv = itemsRv;
    this.recentlyViewedHeading = recentlyViewedHeading;
    // rootLayout is the root view itself, passed in from slot 0, so the subclass needs no separate
    // root field.
    this.rootLayout = rootLayout;
    this.zaltetiaLogo = zaltetiaLogo;
    this.viewAllBtn = viewAllBtn;
  }
}
