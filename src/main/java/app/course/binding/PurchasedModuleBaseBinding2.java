package app.course.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle;

/**
 * Base for purchased module rows. The barrier, icon, item layout and reschedule text are passed in
 * but not kept.
 */
public abstract class PurchasedModuleBaseBinding2 extends ViewDataBinding {
  protected Object mData;

  public final View bottomDivider;

  public final TextView dateText;

  public final TextView titleText;

  public final LinearLayout downloadStateLayout;

  public final TextView liveTagText;

  public final TextView moduleTagText;

  public final ImageView seenIcon;

  protected PurchasedModuleBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, View bottomDivider, TextView dateText, TextView titleText,
      LinearLayout downloadStateLayout, ImageView iconView, ConstraintLayout itemLayout,
      TextView liveTagText, TextView moduleTagText, TextView rescheduleText, ImageView seenIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDivider = bottomDivider;
    this.dateText = dateText;
    this.titleText = titleText;
    this.downloadStateLayout = downloadStateLayout;
    this.liveTagText = liveTagText;
    this.moduleTagText = moduleTagText;
    this.seenIcon = seenIcon;
  }

  /**
   * The data is untyped, so subclasses must cast it before using it.
   */
  public abstract void setData(Object data);

  public abstract void setBundle(SelvoLiaModuleBundle bundle);

  // The row holders read the views and variables by their layout names.

  public ImageView getTickIcon() {
    return seenIcon;
  }

  /** The live or starting-soon label. */
  public TextView getStatusText() {
    return liveTagText;
  }

  /** The module's tag, shown when the class is not live. */
  public TextView getStartingText() {
    return moduleTagText;
  }

  public LinearLayout getDownloadStateView() {
    return downloadStateLayout;
  }

  /** The divider, which the next activity page shows dimmed over the row. */
  public View getNextActivityOverlay() {
    return bottomDivider;
  }

  /** The bundle variable; the subclasses bind nothing from it, so none is kept. */
  public SelvoLiaModuleBundle getBundle() {
    return null;
  }

  public Object getData() {
    return mData;
  }
}
