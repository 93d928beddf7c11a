/*
 * Exposes eight views of one layout as public final fields: three ConstraintLayouts, three
 * ImageViews and two TextViews. A subclass fills them once through the protected constructor.
 * Callers read the fields directly, since the class has no methods beyond its constructor.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: AnswerVoteBindingImpl.
 */
public abstract class AnswerVoteBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout itemLayout;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout answerCommentCl;

    @NonNull
    public final android.widget.ImageView answerCommentIv;

    @NonNull
    public final android.widget.TextView answerCommentTv;

    @NonNull
    public final android.widget.ImageView goToAnswer;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout upvoteCl;

    @NonNull
    public final android.widget.ImageView upvoteIv;

    @NonNull
    public final android.widget.TextView upvoteTv;

    /**
     * Several parameters share a type, so the compiler cannot catch swapped arguments. For
     * example, passing upvoteTv where answerCommentTv is expected compiles, and comment text would
     * then go to the upvote view.
     */
    protected AnswerVoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout itemLayout,
            androidx.constraintlayout.widget.ConstraintLayout answerCommentCl,
            android.widget.ImageView answerCommentIv,
            android.widget.TextView answerCommentTv,
            android.widget.ImageView goToAnswer,
            androidx.constraintlayout.widget.ConstraintLayout upvoteCl,
            android.widget.ImageView upvoteIv,
            android.widget.TextView upvoteTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemLayout = itemLayout;
        this.answerCommentCl = answerCommentCl;
        this.answerCommentIv = answerCommentIv;
        this.answerCommentTv = answerCommentTv;
        this.goToAnswer = goToAnswer;
        this.upvoteCl = upvoteCl;
        this.upvoteIv = upvoteIv;
        this.upvoteTv = upvoteTv;
    }
}
