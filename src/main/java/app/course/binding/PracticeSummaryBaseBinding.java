/*
 * Abstract base for practice-summary row bindings, holding thirteen views as public final fields
 * for code that fills in counts, names and animations. Subclasses map their layout and call the
 * constructor with the views in its parameter order. For instance,
 * LessonItemPracticeAttemptedBinding passes bindings[18] first as accuracyCountText. Only the
 * constructor is defined, so the class has no variables or bind logic of its own.
 */
package app.course.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

public abstract class PracticeSummaryBaseBinding extends ViewDataBinding {
  public final TextView accuracyCountText;

  /**
   * In LessonItemPracticeAttemptedBinding this comes from slot 1, which has no id entry, and its
   * tag is cleared after construction.
   */
  public final ConstraintLayout containerLayout;

  public final LottieAnimationView attemptedTickView;

  public final TextView entityCountText;

  public final View horizontalDividerView;

  public final ImageView numberOvalView;

  public final TextView attemptedQuestionsCountText;

  public final MaterialCardView practiceItemCard;

  public final TextView practiceNameText;

  public final TextView questionSpeedCountText;

  /**
   * Like containerLayout, this comes from a slot without an id entry; it is slot 2 in
   * LessonItemPracticeAttemptedBinding.
   */
  public final ConstraintLayout extraLayout;

  public final LottieAnimationView textLoaderView;

  public final View timelineView;

  protected PracticeSummaryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accuracyCountText, TextView accuracyHeadingText, ConstraintLayout containerLayout,
      LottieAnimationView attemptedTickView, TextView entityCountText, TextView entityTypeText,
      View horizontalDividerView, ImageView numberOvalView, TextView attemptedQuestionsCountText,
      MaterialCardView practiceItemCard, ConstraintLayout practiceLogoLayout,
      MaterialCardView practiceLogoCard, ImageView practiceLogoView, TextView practiceNameText,
      TextView questionSpeedCountText, TextView questionSpeedHeadingText, ConstraintLayout extraLayout,
      LottieAnimationView textLoaderView, View timelineView, View verticalDividerView) {
    // Fields are matched by parameter position. If a subclass swaps two views of the same type,
    // the swap goes unnoticed; if the types differ, the subclass's cast fails.
    super(_bindingComponent, _root, _localFieldCount);
    this.accuracyCountText = accuracyCountText;
    this.containerLayout = containerLayout;
    this.attemptedTickView = attemptedTickView;
    this.entityCountText = entityCountText;
    this.horizontalDividerView = horizontalDividerView;
    this.numberOvalView = numberOvalView;
    this.attemptedQuestionsCountText = attemptedQuestionsCountText;
    this.practiceItemCard = practiceItemCard;
    this.practiceNameText = practiceNameText;
    this.questionSpeedCountText = questionSpeedCountText;
    this.extraLayout = extraLayout;
    this.textLoaderView = textLoaderView;
    this.timelineView = timelineView;
  }
}
