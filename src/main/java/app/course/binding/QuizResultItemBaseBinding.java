/*
 * Holds direct references to the views of a quiz result row, so code holding a subclass binding
 * reaches each view as a public final field instead of looking it up by id. A subclass finds the
 * views and passes them positionally to the single protected constructor, which hands the first
 * three arguments to ViewDataBinding and stores the rest. No binding logic lives here; the class
 * only fixes the set of views that every subclass must supply.
 */
package app.course.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: QuizResultItemBinding.
 */
public abstract class QuizResultItemBaseBinding extends ViewDataBinding {
    /**
     * The layouts, cards and text views here are typed by their concrete classes, so callers can
     * use their specific methods without casting.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout itemLayout;

    /**
     * Lottie animation views; like every field here they are assigned once in the constructor and
     * never replaced.
     */
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView attemptedTickLav;

    @NonNull
    public final com.airbnb.lottie.LottieAnimationView ballLav;

    @NonNull
    public final android.widget.TextView correctCountTv;

    @NonNull
    public final android.widget.TextView correctHeadingTv;

    @NonNull
    public final android.widget.TextView entityCountTv;

    @NonNull
    public final android.widget.TextView entityTypeTv;

    /**
     * Typed as plain View, so only the base View methods are reachable without a cast.
     */
    @NonNull
    public final android.view.View horizontalDivider;

    @NonNull
    public final android.widget.ImageView numberOvalIv;

    @NonNull
    public final android.widget.TextView practiceAttemptedQuestionsCountTv;

    /**
     * Material card views, typed so card-specific methods such as stroke or corner setters are
     * reachable directly.
     */
    @NonNull
    public final com.google.android.material.card.MaterialCardView quizItemCv;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout quizLogoCl;

    @NonNull
    public final com.google.android.material.card.MaterialCardView quizLogoCv;

    @NonNull
    public final android.widget.ImageView quizLogoIv;

    @NonNull
    public final android.widget.TextView quizNameTv;

    @NonNull
    public final android.widget.TextView quizRankTv;

    @NonNull
    public final android.widget.TextView skippedCountTv;

    @NonNull
    public final android.widget.TextView skippedHeadingTv;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout statsLayout;

    /**
     * Also a Lottie view, kept apart from the other two only by its position in the layout.
     */
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView textLoaderLav;

    /**
     * Typed as plain View, like horizontalDivider and both vertical dividers.
     */
    @NonNull
    public final android.view.View timelineIv;

    @NonNull
    public final android.view.View verticalDivider;

    @NonNull
    public final android.view.View verticalDividerSecond;

    @NonNull
    public final android.widget.TextView wrongCountTv;

    @NonNull
    public final android.widget.TextView wrongHeadingTv;

    /**
     * Parameters are positional and each is stored in the field of the same name; a subclass that
     * swaps two views of the same type, such as correctCountTv and wrongCountTv, still compiles
     * but wires the two fields to each other's views.
     */
    protected QuizResultItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout itemLayout,
            com.airbnb.lottie.LottieAnimationView attemptedTickLav,
            com.airbnb.lottie.LottieAnimationView ballLav,
            android.widget.TextView correctCountTv,
            android.widget.TextView correctHeadingTv,
            android.widget.TextView entityCountTv,
            android.widget.TextView entityTypeTv,
            android.view.View horizontalDivider,
            android.widget.ImageView numberOvalIv,
            android.widget.TextView practiceAttemptedQuestionsCountTv,
            com.google.android.material.card.MaterialCardView quizItemCv,
            androidx.constraintlayout.widget.ConstraintLayout quizLogoCl,
            com.google.android.material.card.MaterialCardView quizLogoCv,
            android.widget.ImageView quizLogoIv,
            android.widget.TextView quizNameTv,
            android.widget.TextView quizRankTv,
            android.widget.TextView skippedCountTv,
            android.widget.TextView skippedHeadingTv,
            androidx.constraintlayout.widget.ConstraintLayout statsLayout,
            com.airbnb.lottie.LottieAnimationView textLoaderLav,
            android.view.View timelineIv,
            android.view.View verticalDivider,
            android.view.View verticalDividerSecond,
            android.widget.TextView wrongCountTv,
            android.widget.TextView wrongHeadingTv) {
        // The component, the root and the local field count pass to ViewDataBinding unchanged; the
        // count is how many observable fields the subclass may watch.
        super(_bindingComponent, _root, _localFieldCount);
        // The @NonNull marks are not checked here, so a null argument is stored as is and fails
        // only when that field is used.
        this.itemLayout = itemLayout;
        this.attemptedTickLav = attemptedTickLav;
        this.ballLav = ballLav;
        this.correctCountTv = correctCountTv;
        this.correctHeadingTv = correctHeadingTv;
        this.entityCountTv = entityCountTv;
        this.entityTypeTv = entityTypeTv;
        this.horizontalDivider = horizontalDivider;
        this.numberOvalIv = numberOvalIv;
        this.practiceAttemptedQuestionsCountTv = practiceAttemptedQuestionsCountTv;
        this.quizItemCv = quizItemCv;
        this.quizLogoCl = quizLogoCl;
        this.quizLogoCv = quizLogoCv;
        this.quizLogoIv = quizLogoIv;
        this.quizNameTv = quizNameTv;
        this.quizRankTv = quizRankTv;
        this.skippedCountTv = skippedCountTv;
        this.skippedHeadingTv = skippedHeadingTv;
        this.statsLayout = statsLayout;
        this.textLoaderLav = textLoaderLav;
        this.timelineIv = timelineIv;
        this.verticalDivider = verticalDivider;
        this.verticalDividerSecond = verticalDividerSecond;
        this.wrongCountTv = wrongCountTv;
        this.wrongHeadingTv = wrongHeadingTv;
    }
}
