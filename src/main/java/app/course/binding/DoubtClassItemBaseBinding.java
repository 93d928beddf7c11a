/*
 * Holds the views and variables of a doubt-class list row for a data-binding subclass. The
 * constructor receives the row's mapped views from the subclass and copies most of them into
 * public final fields. Several fields are named differently from the view passed in, so match them
 * by parameter name. The bundle and listener fields are protected so the subclass's setters can
 * store them.
 */
package app.course.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle;
import listeners.ModuleClickListener;

public abstract class DoubtClassItemBaseBinding extends ViewDataBinding {
  /**
   * Typed as Object rather than a model class, so setBundle accepts any value;
   * DoubtClassItemBinding stores it without a cast.
   */
  protected Object bundle;

  protected ModuleClickListener listener;

  public final View divider;

  public final TextView dateText;

  public final TextView titleText;

  public final LinearLayout downloadStateView;

  public final ConstraintLayout itemLayout;

  public final TextView liveTag;

  public final TextView moduleListRescheduleText;

  public final TextView moduleTag;

  public final TextView rescheduleText;

  public final ImageView seenIcon;

  protected DoubtClassItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier1, View bottomDivider, TextView doubtClassDateTv, TextView doubtClassTitleTv,
      LinearLayout downloadStateView, ImageView imageView7, ConstraintLayout itemCl,
      TextView liveTag, TextView moduleListRescheduleTv, TextView moduleTag,
      TextView rescheduleTv, ImageView seenIv) {
    super(_bindingComponent, _root, _localFieldCount);
    // Fields follow parameter names, not positions: bottomDivider becomes divider,
    // doubtClassDateTv becomes dateText, doubtClassTitleTv becomes titleText and itemCl becomes
    // itemLayout.
    this.divider = bottomDivider;
    this.dateText = doubtClassDateTv;
    this.titleText = doubtClassTitleTv;
    this.downloadStateView = downloadStateView;
    this.itemLayout = itemCl;
    this.liveTag = liveTag;
    this.moduleListRescheduleText = moduleListRescheduleTv;
    this.moduleTag = moduleTag;
    this.rescheduleText = rescheduleTv;
    this.seenIcon = seenIv;
  }

  public abstract void setBundle(Object bundle);

  public abstract void setListener(ModuleClickListener listener);

  /**
   * No field backs purchasedModule here, so whether the value is kept is left to the
   * implementation.
   */
  public abstract void setPurchasedModule(SelvoLiaModuleBundle purchasedModule);
}
