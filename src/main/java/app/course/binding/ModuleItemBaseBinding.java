/*
 * Holds the views and variables of a module list row for a data-binding subclass. The constructor
 * takes fourteen views and copies most of them into public final fields, often under names that
 * differ from the layout ids. Unlike DoubtClassItemBaseBinding, bundle is typed as
 * SelvoLiaModuleBundle, so setBundle takes that model directly. The listener is a
 * listeners.ModuleClickListener stored by the subclass's setter.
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

public abstract class ModuleItemBaseBinding extends ViewDataBinding {
  /**
   * Holds the view passed as checkedOvalLl, not itemCl; the itemCl view is kept in itemLayout2.
   */
  public final ConstraintLayout itemLayout;

  protected SelvoLiaModuleBundle bundle;

  protected ModuleClickListener listener;

  public final View divider;

  public final ConstraintLayout itemLayout2;

  public final TextView titleText;

  public final LinearLayout downloadStateLayout;

  public final TextView dateText;

  public final TextView durationText;

  public final TextView liveTag;

  public final TextView moduleTag;

  /**
   * rescheduleTextList and rescheduleText are separate views, taken from moduleListRescheduleTv
   * and rescheduleTv respectively.
   */
  public final TextView rescheduleTextList;

  public final TextView rescheduleText;

  public final ImageView seenIcon;

  protected ModuleItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout checkedOvalLl, Barrier barrier1, View bottomDivider, ImageView imageView7,
      ConstraintLayout itemCl, TextView moduleDateTv, LinearLayout moduleDownloadLl,
      TextView moduleDurationTv, TextView moduleListRescheduleTv, TextView moduleTag,
      TextView rescheduleTv, TextView liveTag, TextView videoClassTitleTv, ImageView seenIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = checkedOvalLl;
    this.divider = bottomDivider;
    this.itemLayout2 = itemCl;
    // titleText is filled from videoClassTitleTv, because the constructor has no separate module
    // title parameter.
    this.titleText = videoClassTitleTv;
    this.downloadStateLayout = moduleDownloadLl;
    this.dateText = moduleDateTv;
    this.durationText = moduleDurationTv;
    this.liveTag = liveTag;
    this.moduleTag = moduleTag;
    this.rescheduleTextList = moduleListRescheduleTv;
    this.rescheduleText = rescheduleTv;
    this.seenIcon = seenIv;
  }

  public abstract void setBundle(SelvoLiaModuleBundle bundle);

  public abstract void setListener(ModuleClickListener listener);
}
