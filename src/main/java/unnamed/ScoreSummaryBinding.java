/*
 * Exposes a score card's label and score text views for attempts, correct and incorrect answers,
 * speed and accuracy, plus the root card, as typed fields. The concrete subclass passes every
 * located view, including containers, guidelines and images, in alphabetical parameter order. The
 * constructor forwards binding state to ViewDataBinding and keeps only the root card and the ten
 * text views.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScoreSummaryBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView accuracyScoreTv;
    @NonNull
    public final android.widget.TextView accuracyTv;
    @NonNull
    public final android.widget.TextView attemptScoreTv;
    @NonNull
    public final android.widget.TextView attemptTv;
    @NonNull
    public final android.widget.TextView correctScoreTv;
    @NonNull
    public final android.widget.TextView correctTv;
    @NonNull
    public final android.widget.TextView incorrectScoreTv;
    @NonNull
    public final android.widget.TextView incorrectTv;
    /**
     * The outer view of the card, which the subclass reads from slot 0.
     */
    @NonNull
    public final androidx.cardview.widget.CardView rootCard;
    @NonNull
    public final android.widget.TextView speedScoreTv;
    @NonNull
    public final android.widget.TextView speedTv;

    /**
     * Twenty views arrive sorted by name rather than by position in the layout, so each argument
     * must be matched to its parameter name. Swapping two text views of the same type would still
     * compile and attach labels to the wrong fields.
     */
    protected ScoreSummaryBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
        , final androidx.cardview.widget.CardView accuracyFl
        , final android.widget.TextView accuracyScoreTv
        , final android.widget.TextView accuracyTv
        , final android.widget.LinearLayout attemptFl
        , final android.widget.TextView attemptScoreTv
        , final android.widget.TextView attemptTv
        , final android.widget.LinearLayout correctFl
        , final android.widget.TextView correctScoreTv
        , final android.widget.TextView correctTv
        , final androidx.constraintlayout.widget.Guideline guideline33
        , final androidx.constraintlayout.widget.Guideline guideline50
        , final androidx.constraintlayout.widget.Guideline guideline66
        , final android.widget.ImageView imageView3
        , final android.widget.ImageView imageView4
        , final android.widget.TextView incorrectScoreTv
        , final android.widget.TextView incorrectTv
        , final androidx.cardview.widget.CardView rootCard
        , final androidx.cardview.widget.CardView speedFl
        , final android.widget.TextView speedScoreTv
        , final android.widget.TextView speedTv
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accuracyScoreTv = accuracyScoreTv;
        this.accuracyTv = accuracyTv;
        this.attemptScoreTv = attemptScoreTv;
        this.attemptTv = attemptTv;
        this.correctScoreTv = correctScoreTv;
        this.correctTv = correctTv;
        this.incorrectScoreTv = incorrectScoreTv;
        this.incorrectTv = incorrectTv;
        this.rootCard = rootCard;
        this.speedScoreTv = speedScoreTv;
        this.speedTv = speedTv;
    }
}
