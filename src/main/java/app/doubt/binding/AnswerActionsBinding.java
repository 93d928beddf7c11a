/*
 * Holds typed references to the views of an answer action row: a root LinearLayout and three
 * groups, each a ConstraintLayout with an icon and a label. A subclass looks the views up in the
 * inflated tree and passes them to the constructor. The constructor stores them in final fields,
 * so callers reach the views without searching the tree themselves.
 */
package app.doubt.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AnswerActionsBinding extends ViewDataBinding {
  /**
   * Outer container of the row; the upvote, comment and share groups are found inside it, because
   * the subclass looks them up under this root.
   */
  @NonNull public final LinearLayout rootLayout;

  @NonNull public final androidx.constraintlayout.widget.ConstraintLayout answerCommentLayout;

  @NonNull public final android.widget.ImageView answerCommentIcon;

  @NonNull public final android.widget.TextView answerCommentText;

  @NonNull public final androidx.constraintlayout.widget.ConstraintLayout shareLayout;

  @NonNull public final android.widget.ImageView shareIcon;

  @NonNull public final android.widget.TextView shareText;

  @NonNull public final androidx.constraintlayout.widget.ConstraintLayout upvoteLayout;

  @NonNull public final android.widget.ImageView upvoteIcon;

  @NonNull public final android.widget.TextView upvoteText;

  /**
   * The binding component, root and local field count go to ViewDataBinding first. The NonNull
   * fields expect every view argument to be present, and the argument order must match the casts
   * in the subclass.
   */
  protected AnswerActionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, androidx.constraintlayout.widget.ConstraintLayout answerCommentLayout,
      android.widget.ImageView answerCommentIcon, android.widget.TextView answerCommentText,
      android.widget.ImageView menuImg, androidx.constraintlayout.widget.ConstraintLayout moreLayout,
      androidx.constraintlayout.widget.ConstraintLayout shareLayout, android.widget.ImageView shareIcon,
      android.widget.TextView shareText, androidx.constraintlayout.widget.ConstraintLayout upvoteLayout,
      android.widget.ImageView upvoteIcon, android.widget.TextView upvoteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.answerCommentLayout = answerCommentLayout;
    this.answerCommentIcon = answerCommentIcon;
    this.answerCommentText = answerCommentText;
    this.shareLayout = shareLayout;
    this.shareIcon = shareIcon;
    this.shareText = shareText;
    this.upvoteLayout = upvoteLayout;
    this.upvoteIcon = upvoteIcon;
    this.upvoteText = upvoteText;
  }
}
