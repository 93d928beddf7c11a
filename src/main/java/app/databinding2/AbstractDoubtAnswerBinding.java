/*
 * Base binding for a card layout that nests two included bindings, one of type
 * AbstractGoToAnswerBinding and one of AbstractDoubtUserBinding, beside its own containers,
 * question text and card view. The protected constructor receives every located view and include
 * and keeps seven of them as public final fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class AbstractDoubtAnswerBinding extends ViewDataBinding {
  /**
   * Child binding for an included layout; DoubtAnswerBindingImpl registers it as contained and
   * rebinds it with this one.
   */
  @NonNull
  public final AbstractGoToAnswerBinding answerCardsInclude;

  @NonNull
  public final ConstraintLayout doubtAnswerContainer;

  @NonNull
  public final ConstraintLayout answerNowContainer;

  @NonNull
  public final ConstraintLayout questionContainer;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final MaterialCardView answerCardView;

  /**
   * Second child binding, stored from the userInclude0 argument.
   */
  @NonNull
  public final AbstractDoubtUserBinding userInclude;

  /**
   * The materialCardView argument becomes answerCardView; the button, tick holder, separator and
   * load-more views are accepted but not stored.
   */
  protected AbstractDoubtAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button answerNowButton, AbstractGoToAnswerBinding answerCardsInclude, View tickMarkHolder,
      ConstraintLayout doubtAnswerContainer, ConstraintLayout answerNowContainer, View emptySeparator,
      View loadMoreInclude, ConstraintLayout questionContainer, TextView questionText,
      MaterialCardView materialCardView, AbstractDoubtUserBinding userInclude0) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerCardsInclude = answerCardsInclude;
    this.doubtAnswerContainer = doubtAnswerContainer;
    this.answerNowContainer = answerNowContainer;
    this.questionContainer = questionContainer;
    this.questionText = questionText;
    this.answerCardView = materialCardView;
    this.userInclude = userInclude0;
  }
}
