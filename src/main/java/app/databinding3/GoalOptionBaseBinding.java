/*
 * Base binding for a goal option row: it passes the radio button, icon and purchased text to its
 * superclass and also keeps those three views as its own public final fields.
 */
package app.databinding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;

import com.google.android.material.radiobutton.MaterialRadioButton;

public abstract class GoalOptionBaseBinding extends superbinding.ItemProfileEnrolledCoursesBinding {

  public final MaterialRadioButton goalNameRb;
  public final AppCompatTextView purchasedTv;
  public final AppCompatImageView rightIconIv;

  protected GoalOptionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, MaterialRadioButton goalNameRb, View lineV, AppCompatTextView purchasedTv,
      AppCompatImageView rightIconIv) {
    // The superclass takes the icon before the purchased text, the reverse of this constructor's
    // parameter order.
    super(_bindingComponent, _root, _localFieldCount, goalNameRb, rightIconIv, purchasedTv);
    this.goalNameRb = goalNameRb;
    this.purchasedTv = purchasedTv;
    this.rightIconIv = rightIconIv;
  }
}
