/*
 * Base binding for a goal heading row: the subclass supplies the views, and the constructor
 * exposes the heading text, the card layout and the radio button as public final fields.
 */
package app.databinding3;

import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class GoalHeadingBaseBinding extends ViewDataBinding {

  public final MaterialTextView goalHeading;
  public final ConstraintLayout containerLayout;
  public final RadioButton goalsRb;

  protected GoalHeadingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView goalHeading, ConstraintLayout goalsBottomSheetCard, RadioButton goalsRb,
      AppCompatImageView rightIconIv, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goalHeading = goalHeading;
    // The goalsBottomSheetCard argument is stored under the name containerLayout.
    this.containerLayout = goalsBottomSheetCard;
    this.goalsRb = goalsRb;
  }
}
