/*
 * Gives typed access to the views of one answer card: the answer text and image, the author's name
 * and icon, a date line, load-more areas and a tick-mark holder. The constructor stores each view
 * or child binding in a final field. The subclass supplies these after looking them up in the
 * inflated tree.
 */
package app.doubt.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Three included layouts are exposed as child bindings, and their views are reached through those
 * bindings. answerNowButton is accepted but not stored.
 */
public abstract class AnswerDoubtBinding extends ViewDataBinding {
  @NonNull public final ConstraintLayout answerDataLayout;

  @NonNull public final TextView dateSinceText;

  /**
   * Child binding for the included answer_doubt_now layout; its views, such as answerDoubtEt, are
   * reached through it.
   */
  @NonNull public final DoubtCameraBinding answerDoubtNowBinding;

  @NonNull public final TextView imageText;

  @NonNull public final ImageView imageIcon;

  @NonNull public final TextView answerText;

  @NonNull public final ImageView userIcon;

  @NonNull public final TextView userNameText;

  /**
   * Child binding for the action row; the upvote, comment and share views live on it rather than
   * on this class.
   */
  @NonNull public final AnswerActionsBinding answerActionsBinding;

  @NonNull public final View tickMarkHolder;

  @NonNull public final ConstraintLayout answerContainer;

  @NonNull public final ConstraintLayout loadMoreLayout;

  /**
   * Child binding for the metadata block, which holds the question text and its icons.
   */
  @NonNull public final DoubtMetadataBinding metadataBinding;

  @NonNull public final ConstraintLayout loadMoreMyAnswerLayout;

  @NonNull public final View loadMoreView;

  @NonNull public final View loadMoreMyAnswerView;

  @NonNull public final ConstraintLayout answerRootLayout;

  /**
   * Child binding for the user header; its userNameText and userIcon are different views from the
   * answer author fields of this class.
   */
  @NonNull public final DoubtUserBinding userBinding;

  /**
   * The local field count tells ViewDataBinding how many observed slots to reserve; the subclass
   * passes 4, one for each child binding.
   */
  protected AnswerDoubtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout answerDataLayout, TextView dateSinceText,
      DoubtCameraBinding answerDoubtNowBinding, TextView imageText, ImageView imageIcon,
      Button answerNowButton, TextView answerText, ImageView userIcon, TextView userNameText,
      AnswerActionsBinding answerActionsBinding, View tickMarkHolder,
      ConstraintLayout answerContainer, ConstraintLayout loadMoreLayout,
      DoubtMetadataBinding metadataBinding, ConstraintLayout loadMoreMyAnswerLayout,
      View loadMoreView, View loadMoreMyAnswerView, ConstraintLayout answerRootLayout,
      DoubtUserBinding userBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerDataLayout = answerDataLayout;
    this.dateSinceText = dateSinceText;
    this.answerDoubtNowBinding = answerDoubtNowBinding;
    this.imageText = imageText;
    this.imageIcon = imageIcon;
    this.answerText = answerText;
    this.userIcon = userIcon;
    this.userNameText = userNameText;
    this.answerActionsBinding = answerActionsBinding;
    this.tickMarkHolder = tickMarkHolder;
    this.answerContainer = answerContainer;
    this.loadMoreLayout = loadMoreLayout;
    this.metadataBinding = metadataBinding;
    this.loadMoreMyAnswerLayout = loadMoreMyAnswerLayout;
    this.loadMoreView = loadMoreView;
    this.loadMoreMyAnswerView = loadMoreMyAnswerView;
    this.answerRootLayout = answerRootLayout;
    this.userBinding = userBinding;
  }
}
