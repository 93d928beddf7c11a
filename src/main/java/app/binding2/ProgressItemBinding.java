/*
 * Holds typed references to a progress list item's views: title, subtitle, group title, divider,
 * progress bar and root card. The protected constructor assigns them once from views that
 * ProgressItemBindingImpl locates.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressItemBinding extends ViewDataBinding {
  public final View divider;

  public final TextView groupTitleTv;

  public final ProgressBar progressBar;

  public final CardView rootCard;

  public final TextView subTitleTv;

  public final TextView titleTv;

  /**
   * ProgressItemBindingImpl supplies these arguments positionally, so their order must match its
   * casts.
   */
  protected ProgressItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView groupTitleTv, ProgressBar progressPb, CardView rootCard,
      TextView subTitleTv, TextView titleTv, ImageView viewIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.groupTitleTv = groupTitleTv;
    // The progressPb argument is exposed as progressBar.
    this.progressBar = progressPb;
    this.rootCard = rootCard;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
  }
}
