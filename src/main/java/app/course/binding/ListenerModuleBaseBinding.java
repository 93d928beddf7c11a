/*
 * Abstract base for module-row bindings that carry a ModuleClickListener and a data object.
 * Subclasses supply setListener, setData and setBundle, while this class holds the shared view
 * fields. It also adds getters that return those fields under other names, such as getSeenIcon for
 * iconView and getContainer for itemLayout. setVideoLessonItem and getVideoLessonItem route
 * through setData and mData, so the subclass decides what is stored.
 */
package app.course.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle;
import listeners.ModuleClickListener;

public abstract class ListenerModuleBaseBinding extends ViewDataBinding {
  /**
   * Not assigned in this class; getListener returns whatever a subclass puts here, or null by
   * default.
   */
  protected ModuleClickListener mListener;

  /**
   * This is the backing value for getVideoLessonItem, and it stays null unless a subclass assigns
   * it.
   */
  protected Object mData;

  public final View dividerView;

  public final LinearLayout containerLayout;

  public final ConstraintLayout itemLayout;

  public final ImageView iconView;

  public final TextView titleText;

  public final TextView dateText;

  public final TextView typeText;

  protected ListenerModuleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerView, LinearLayout containerLayout, ImageView leadingIcon,
      ConstraintLayout itemLayout, TextView headingText, TextView countText, ImageView iconView,
      TextView titleText, TextView dateText, TextView typeText) {
    // The local field count is forwarded unchanged, so each subclass decides how many observables
    // it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.containerLayout = containerLayout;
    this.itemLayout = itemLayout;
    this.iconView = iconView;
    this.titleText = titleText;
    this.dateText = dateText;
    this.typeText = typeText;
  }

  public abstract void setListener(ModuleClickListener listener);

  public abstract void setData(Object data);

  public abstract void setBundle(SelvoLiaModuleBundle bundle);

  // The row holders read the views and variables by their layout names.

  public ImageView getSeenIcon() {
    // The seen icon is the same view object as iconView.
    return iconView;
  }

  public LinearLayout getDownloadStateView() {
    // The download state view is containerLayout.
    return containerLayout;
  }

  public ConstraintLayout getContainer() {
    // The container is itemLayout.
    return itemLayout;
  }

  public View getDivider() {
    return dividerView;
  }

  public ModuleClickListener getListener() {
    return mListener;
  }

  /** The bundle variable; the subclasses bind nothing from it, so none is kept. */
  public SelvoLiaModuleBundle getBundle() {
    return null;
  }

  /** The video lesson row is the binding's data variable. */
  public Object getVideoLessonItem() {
    return mData;
  }

  public void setVideoLessonItem(Object videoLessonItem) {
    // Delegates so that both names for the data variable reach the subclass's own storage in
    // setData.
    setData(videoLessonItem);
  }
}
