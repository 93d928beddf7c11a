/*
 * Base binding for the doubt detail card, exposing its card, body, actions and answer-container
 * layouts plus three nested include bindings for metadata, vote actions and the user header. The
 * Impl subclass resolves each view and passes it in, and the constructor keeps seven of them in
 * public final fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.doubt.binding.DoubtUserBinding;

public abstract class DoubtDetailBinding extends ViewDataBinding {
  public final AnswerVoteBinding actionsBinding;

  public final ConstraintLayout answerContainerLayout;

  public final ConstraintLayout bodyLayout;

  public final DoubtMetadataBinding metadataBinding;

  public final ConstraintLayout actionsLayout;

  public final MaterialCardView cardView;

  public final DoubtUserBinding userBinding;

  /**
   * answerNowBt, ticmarkHolder and loadMoreInclude are taken as arguments but are not stored in
   * any field.
   */
  protected DoubtDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button answerNowBt, AnswerVoteBinding actionsBinding, View ticmarkHolder,
      ConstraintLayout answerContainerLayout, ConstraintLayout bodyLayout,
      DoubtMetadataBinding metadataBinding, View loadMoreInclude, ConstraintLayout actionsLayout,
      MaterialCardView cardView, DoubtUserBinding userBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionsBinding = actionsBinding;
    this.answerContainerLayout = answerContainerLayout;
    this.bodyLayout = bodyLayout;
    this.metadataBinding = metadataBinding;
    this.actionsLayout = actionsLayout;
    this.cardView = cardView;
    this.userBinding = userBinding;
  }
}
