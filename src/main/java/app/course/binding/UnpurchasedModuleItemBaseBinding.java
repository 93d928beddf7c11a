/*
 * Holds the views and variables of an unpurchased-module list row for a data-binding subclass. Two
 * constructors fill the same public final fields from different sets of views: one takes module
 * views and the other takes live-course views. The bundle is an UnpurchasedCourseModuleListBundle.
 * The listener is the app.course.module ModuleClickListener, not the listeners.ModuleClickListener
 * used by the purchased-module bindings.
 */
package app.course.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle;
import app.course.module.ModuleClickListener;

public abstract class UnpurchasedModuleItemBaseBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  protected UnpurchasedCourseModuleListBundle bundle;

  protected ModuleClickListener listener;

  public final View divider;

  public final TextView titleText;

  public final LinearLayout downloadStateLayout;

  public final TextView dateText;

  public final TextView durationText;

  public final TextView rescheduleText;

  public final ConstraintLayout itemLayout;

  /**
   * A subclass chooses a constructor by the views it passes. Both constructors fill rootLayout,
   * divider, downloadStateLayout, itemLayout and rescheduleText from the parameters with matching
   * names.
   */
  protected UnpurchasedModuleItemBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, View bottomDivider,
      TextView moduleTitleTv, LinearLayout downloadStateLl, ImageView imageView7,
      ConstraintLayout itemCl, TextView moduleDateTv, ImageView moduleIcon, TextView moduleInfoTv,
      TextView rescheduleTv, TextView videoClassTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.divider = bottomDivider;
    this.titleText = moduleTitleTv;
    this.downloadStateLayout = downloadStateLl;
    this.itemLayout = itemCl;
    // dateText takes moduleDateTv here and liveCourseDateTv in the other constructor.
    this.dateText = moduleDateTv;
    this.durationText = videoClassTitleTv;
    this.rescheduleText = rescheduleTv;
  }

  /**
   * The live-course row of UnpurchasedModuleItemBinding: its title and date are the live course's,
   * and it has no duration view (durationText stays null). barrier1, demoTagTv, imageView7, liveTag,
   * moduleTag and reminderIv are accepted but not stored.
   */
  protected UnpurchasedModuleItemBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, androidx.constraintlayout.widget.Barrier barrier1,
      View bottomDivider, TextView demoTagTv, LinearLayout downloadStateLl, ImageView imageView7,
      ConstraintLayout itemCl, TextView liveCourseDateTv, TextView liveCourseTitleTv, TextView liveTag,
      TextView moduleTag, ImageView reminderIv, TextView rescheduleTv) {
    // Java requires every final field to be assigned in each constructor, which is why
    // durationText is set explicitly below.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.divider = bottomDivider;
    // titleText comes from liveCourseTitleTv here, whereas the module constructor uses
    // moduleTitleTv.
    this.titleText = liveCourseTitleTv;
    this.downloadStateLayout = downloadStateLl;
    this.itemLayout = itemCl;
    this.dateText = liveCourseDateTv;
    this.durationText = null;
    this.rescheduleText = rescheduleTv;
  }

  public abstract void setListener(ModuleClickListener listener);

  public abstract void setBundle(UnpurchasedCourseModuleListBundle bundle);
}
