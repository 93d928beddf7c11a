/*
 * Base binding for the row of actions under a doubt answer: a container layout, upvote, share and
 * comment text views and a menu image, all public final fields set once through the protected
 * constructor. The answer binding holds one of these for its included actions row.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractDoubtAnswerActionsBinding extends ViewDataBinding {
    public final ConstraintLayout containerLayout;

    public final TextView upvoteText;

    public final ImageView menuImage;

    public final TextView shareText;

    public final TextView answerCommentText;

    /**
     * Arguments arrive as container, upvote, menu image, share, comment; the three TextViews share
     * a type, so a subclass must match this order because a swap among them still compiles.
     */
    protected AbstractDoubtAnswerActionsBinding(Object bindingComponent, View root, int localFieldCount
                                                , ConstraintLayout containerLayout
                                                , TextView upvoteText
                                                , ImageView menuImage
                                                , TextView shareText
                                                , TextView answerCommentText) {
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = containerLayout;
        this.upvoteText = upvoteText;
        this.menuImage = menuImage;
        this.shareText = shareText;
        this.answerCommentText = answerCommentText;
    }
}
