/*
 * Abstract base for unpurchased-module row bindings, keeping the root container, divider, item
 * layout and title and date texts as public final fields. Subclasses map their layout, pass the
 * views in this constructor's order and implement setBundle for the
 * UnpurchasedCourseModuleListBundle variable.
 */
package app.course.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle;

public abstract class UnpurchasedBaseBinding2 extends ViewDataBinding {
  public final ConstraintLayout container;

  public final View divider;

  public final ConstraintLayout itemLayout;

  public final TextView titleText;

  public final TextView dateText;

  protected UnpurchasedBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, View divider, ImageView iconView, ConstraintLayout itemLayout,
      TextView titleText, TextView dateText, TextView extraText) {
    // The local field count passes straight to ViewDataBinding, and the fields are set right
    // after.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.divider = divider;
    this.itemLayout = itemLayout;
    this.titleText = titleText;
    this.dateText = dateText;
  }

  public abstract void setBundle(UnpurchasedCourseModuleListBundle bundle);
}
