/*
 * Holds the views and variables of a purchased-module list row for a data-binding subclass. The
 * bundle is a SelvoLiaModuleBundle and the click target is a listeners.ModuleClickListener. The
 * constructor copies the views it needs into public final fields, matched by parameter name.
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

public abstract class PurchasedModuleItemBaseBinding extends ViewDataBinding {
  protected SelvoLiaModuleBundle bundle;

  protected ModuleClickListener listener;

  public final View divider;

  public final TextView durationText;

  public final TextView titleText;

  public final TextView dateText;

  public final LinearLayout downloadStateLayout;

  public final ConstraintLayout itemLayout;

  public final TextView liveTag;

  public final TextView moduleTag;

  public final TextView rescheduleText;

  /**
   * In this parameter order, moduleDateTv comes before moduleDurationTv and moduleTitleTv. A
   * subclass must pass its slots in this order, or the date, duration and title fields receive
   * each other's views.
   */
  protected PurchasedModuleItemBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier1, View bottomDivider, TextView moduleDateTv,
      TextView moduleDurationTv, TextView moduleTitleTv, LinearLayout downloadStateLl,
      ImageView imageView7, ConstraintLayout itemCl, TextView liveTag, TextView moduleTag,
      TextView rescheduleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = bottomDivider;
    this.durationText = moduleDurationTv;
    this.titleText = moduleTitleTv;
    this.dateText = moduleDateTv;
    // downloadStateLayout takes the view named downloadStateLl here, whereas ModuleItemBaseBinding
    // fills the same-named field from moduleDownloadLl.
    this.downloadStateLayout = downloadStateLl;
    this.itemLayout = itemCl;
    this.liveTag = liveTag;
    this.moduleTag = moduleTag;
    this.rescheduleText = rescheduleTv;
  }

  public abstract void setBundle(SelvoLiaModuleBundle bundle);

  public abstract void setListener(ModuleClickListener listener);
}
