/*
 * Abstract base for unpurchased-module row bindings, exposing the root container, divider, item
 * layout and title and date texts as public final fields. Subclasses such as
 * UnpurchasedCourseItemQuizActiveBinding cast their mapped views into this constructor's order,
 * passing the root from slot 0 as container. They also implement setBundle for the
 * UnpurchasedCourseModuleListBundle variable.
 */
package app.course.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle;

public abstract class UnpurchasedModuleBaseBinding2 extends ViewDataBinding {
  public final ConstraintLayout container;

  public final View divider;

  public final ConstraintLayout itemLayout;

  public final TextView titleText;

  public final TextView dateText;

  protected UnpurchasedModuleBaseBinding2(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container, View divider, ImageView iconView,
      ConstraintLayout itemLayout, TextView titleText, TextView dateText, ImageView reminderIcon,
      TextView extraText) {
    // Every field is assigned right after super, so a subclass can read container, for example to
    // clear its tag, as soon as its super call returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.divider = divider;
    this.itemLayout = itemLayout;
    this.titleText = titleText;
    this.dateText = dateText;
  }

  public abstract void setBundle(UnpurchasedCourseModuleListBundle bundle);
}
