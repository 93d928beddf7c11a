/*
 * Holds typed references to the views of a group header card: title, subtitle, group title, resume
 * text, divider and two icons. A subclass passes the located views to the protected constructor,
 * which keeps them in final public fields for callers to fill.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class GroupHeaderBinding extends ViewDataBinding {
  public final View divider;

  public final TextView groupTitleTv;

  public final TextView resumeTv;

  public final CardView rootCard;

  public final TextView subTitleTv;

  public final TextView titleTv;

  public final ImageView viewIcon;

  public final ImageView viewIcon1;

  /**
   * GroupHeaderBindingImpl passes the views found under the viewIv and viewIv1 ids as viewIcon and
   * viewIcon1. The argument order must stay in step with its casts.
   */
  protected GroupHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView groupTitleTv, LinearLayout linearLayout2, TextView resumeTv,
      CardView rootCard, TextView subTitleTv, TextView titleTv, ImageView viewIcon,
      ImageView viewIcon1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.groupTitleTv = groupTitleTv;
    this.resumeTv = resumeTv;
    this.rootCard = rootCard;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
    this.viewIcon = viewIcon;
    this.viewIcon1 = viewIcon1;
  }
}
