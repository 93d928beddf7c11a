/*
 * Abstract base that gives direct, typed access to twenty-one views of one layout, so callers can
 * skip a search by id. The fields form two parallel groups of like types: cardOne to cardThree
 * with accuracyDetails, and cardFour to cardSix with speedDetails. Each group has three CardViews,
 * a RelativeLayout and four TextViews. There are also two MaterialCardViews, two ConstraintLayouts
 * and a Guideline. All of them are set once in the protected constructor and no bind method is
 * overridden, so a concrete subclass must supply both the views and the binding behaviour.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: ScoreCardBinding2.
 */
public abstract class CardGridBinding extends ViewDataBinding {
    /**
     * Fields and parameters run cardThree, cardTwo, cardOne rather than in numeric order, and
     * callers of the constructor must keep that order.
     */
    @NonNull
    public final androidx.cardview.widget.CardView cardThree;

    @NonNull
    public final androidx.cardview.widget.CardView cardTwo;

    @NonNull
    public final androidx.cardview.widget.CardView cardOne;

    @NonNull
    public final android.widget.RelativeLayout accuracyDetails;

    @NonNull
    public final android.widget.TextView textOne;

    @NonNull
    public final android.widget.TextView textTwo;

    @NonNull
    public final android.widget.TextView accuracyTargetTv;

    @NonNull
    public final android.widget.TextView textThree;

    /**
     * A ConstraintLayout Guideline positions other views and draws nothing itself.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guide50;

    /**
     * These two fields are MaterialCardView, unlike the six androidx CardView fields.
     */
    @NonNull
    public final com.google.android.material.card.MaterialCardView materialCardView4;

    @NonNull
    public final com.google.android.material.card.MaterialCardView materialCardView5;

    /**
     * scoreCard and scoreCard2 are both ConstraintLayouts, so only the name tells them apart.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout scoreCard;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout scoreCard2;

    @NonNull
    public final androidx.cardview.widget.CardView cardSix;

    @NonNull
    public final androidx.cardview.widget.CardView cardFive;

    @NonNull
    public final androidx.cardview.widget.CardView cardFour;

    @NonNull
    public final android.widget.RelativeLayout speedDetails;

    @NonNull
    public final android.widget.TextView textFour;

    @NonNull
    public final android.widget.TextView textFive;

    @NonNull
    public final android.widget.TextView speedTargetTv;

    @NonNull
    public final android.widget.TextView textSix;

    /**
     * Many parameters share a type, so swapping two of them, say textOne and textTwo, still
     * compiles but leaves each field pointing at the other's view. Arguments must follow this
     * exact order. The first three go straight to ViewDataBinding.
     */
    protected CardGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.cardview.widget.CardView cardThree,
            androidx.cardview.widget.CardView cardTwo,
            androidx.cardview.widget.CardView cardOne,
            android.widget.RelativeLayout accuracyDetails,
            android.widget.TextView textOne,
            android.widget.TextView textTwo,
            android.widget.TextView accuracyTargetTv,
            android.widget.TextView textThree,
            androidx.constraintlayout.widget.Guideline guide50,
            com.google.android.material.card.MaterialCardView materialCardView4,
            com.google.android.material.card.MaterialCardView materialCardView5,
            androidx.constraintlayout.widget.ConstraintLayout scoreCard,
            androidx.constraintlayout.widget.ConstraintLayout scoreCard2,
            androidx.cardview.widget.CardView cardSix,
            androidx.cardview.widget.CardView cardFive,
            androidx.cardview.widget.CardView cardFour,
            android.widget.RelativeLayout speedDetails,
            android.widget.TextView textFour,
            android.widget.TextView textFive,
            android.widget.TextView speedTargetTv,
            android.widget.TextView textSix) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardThree = cardThree;
        this.cardTwo = cardTwo;
        this.cardOne = cardOne;
        this.accuracyDetails = accuracyDetails;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.accuracyTargetTv = accuracyTargetTv;
        this.textThree = textThree;
        this.guide50 = guide50;
        this.materialCardView4 = materialCardView4;
        this.materialCardView5 = materialCardView5;
        this.scoreCard = scoreCard;
        this.scoreCard2 = scoreCard2;
        this.cardSix = cardSix;
        this.cardFive = cardFive;
        this.cardFour = cardFour;
        this.speedDetails = speedDetails;
        this.textFour = textFour;
        this.textFive = textFive;
        this.speedTargetTv = speedTargetTv;
        this.textSix = textSix;
    }
}
