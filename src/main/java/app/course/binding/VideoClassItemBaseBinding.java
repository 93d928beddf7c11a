/*
 * Holds the views and variables of a video-class list row for a data-binding subclass: the
 * divider, item container, title and date views. It also holds a SelvoLiaModuleBundle and a
 * ModuleClickListener, which VideoClassItemBinding's setters store and its click handler reads.
 */
package app.course.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle;
import listeners.ModuleClickListener;

public abstract class VideoClassItemBaseBinding extends ViewDataBinding {
  protected SelvoLiaModuleBundle bundle;

  protected ModuleClickListener listener;

  public final View divider;

  public final ConstraintLayout itemLayout;

  public final TextView titleText;

  public final TextView dateText;

  /**
   * videoClassDateTv comes before videoClassTitleTv in this order, so a subclass must pass the
   * date slot first.
   */
  protected VideoClassItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomDivider, ImageView imageView7, ConstraintLayout itemCl, TextView rescheduleTv,
      TextView typeText, TextView videoClassDateTv, TextView videoClassTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = bottomDivider;
    this.itemLayout = itemCl;
    this.titleText = videoClassTitleTv;
    this.dateText = videoClassDateTv;
  }

  public abstract void setBundle(SelvoLiaModuleBundle bundle);

  public abstract void setListener(ModuleClickListener listener);
}
