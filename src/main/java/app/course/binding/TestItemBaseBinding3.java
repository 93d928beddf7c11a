/*
 * Holds the views of a test list row for a data-binding subclass, including the root layout, with
 * an UnpurchasedCourseModuleListBundle as its bundle type.
 */
package app.course.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle;

public abstract class TestItemBaseBinding3 extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final View divider;

  public final ConstraintLayout itemLayout;

  public final TextView titleText;

  public final TextView dateText;

  protected TestItemBaseBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, View bottomDivider, ImageView imageView7, ConstraintLayout itemCl,
      TextView testDateTv, TextView testTitleTv, TextView typeText) {
    super(_bindingComponent, _root, _localFieldCount);
    // The root lives in this base class, unlike DoubtClassItemBinding and VideoClassItemBinding,
    // which keep theirs in a private field. TestItemBinding4 uses this field right after calling
    // super.
    this.rootLayout = rootLayout;
    this.divider = bottomDivider;
    this.itemLayout = itemCl;
    this.titleText = testTitleTv;
    this.dateText = testDateTv;
  }

  public abstract void setBundle(UnpurchasedCourseModuleListBundle bundle);
}
