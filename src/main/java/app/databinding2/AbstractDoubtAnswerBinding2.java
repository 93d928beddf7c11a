/*
 * Base binding for one answer to a doubt: it exposes the answer text, author name and image, date,
 * first image, feedback buttons, best-answer label and animation and a load-more view as public
 * final fields. It also holds a nested binding for the included actions row. A subclass maps the
 * views from the inflated layout and passes them to the protected constructor, which stores them
 * once; callers then read the fields and reach the actions row's views through
 * answerActionsBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class AbstractDoubtAnswerBinding2 extends ViewDataBinding {
    public final TextView answerImageText;

    /**
     * Nested binding for the included actions row; the subclass links it as a contained binding,
     * so its pending state and rebinds follow this one.
     */
    public final AbstractDoubtAnswerActionsBinding answerActionsBinding;

    public final TextView dateSinceText;

    public final TextView doubtText;

    public final TextView userNameText;

    public final ConstraintLayout answerDataLayout;

    public final ImageView firstImage;

    public final View loadMoreView;

    /**
     * Lottie view for the best-answer animation, kept beside markAsBestText, which holds the
     * matching label.
     */
    public final LottieAnimationView markBestAnimation;

    public final TextView markAsBestText;

    public final AppCompatTextView negativeFeedbackButton;

    public final AppCompatTextView positiveFeedbackButton;

    public final ImageView userImage;

    /**
     * Many arguments share a type (two ConstraintLayouts, six TextViews, two AppCompatTextViews,
     * two ImageViews and two Views), so this order is the only thing that keeps each field on its
     * intended view; the subclass must pass them in exactly this sequence.
     */
    protected AbstractDoubtAnswerBinding2(Object bindingComponent, View root, int localFieldCount
                                          , ConstraintLayout answerDataContainer
                                          , TextView answerImageText
                                          , AbstractDoubtAnswerActionsBinding answerActionsBinding
                                          , TextView dateSinceText
                                          , TextView doubtText
                                          , TextView userNameText
                                          , ConstraintLayout answerDataLayout
                                          , TextView feedbackText
                                          , ImageView firstImage
                                          , View lineView
                                          , View loadMoreView
                                          , LottieAnimationView markBestAnimation
                                          , TextView markAsBestText
                                          , AppCompatTextView negativeFeedbackButton
                                          , AppCompatTextView positiveFeedbackButton
                                          , ImageView userImage) {
        super(bindingComponent, root, localFieldCount);
        this.answerImageText = answerImageText;
        this.answerActionsBinding = answerActionsBinding;
        this.dateSinceText = dateSinceText;
        this.doubtText = doubtText;
        this.userNameText = userNameText;
        this.answerDataLayout = answerDataLayout;
        this.firstImage = firstImage;
        this.loadMoreView = loadMoreView;
        this.markBestAnimation = markBestAnimation;
        this.markAsBestText = markAsBestText;
        this.negativeFeedbackButton = negativeFeedbackButton;
        this.positiveFeedbackButton = positiveFeedbackButton;
        this.userImage = userImage;
    }
}
