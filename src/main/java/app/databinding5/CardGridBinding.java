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
    @NonNull
    public final androidx.cardview.widget.CardView cardThree;

    @NonNull
    public final androidx.cardview.widget.CardView cardTwo;

    @NonNull
    public final androidx.cardview.widget.CardView cardOne;

    @NonNull
    public final android.widget.RelativeLayout cardSix;

    @NonNull
    public final android.widget.TextView textOne;

    @NonNull
    public final android.widget.TextView textFour;

    @NonNull
    public final android.widget.TextView textThree;

    @NonNull
    public final android.widget.TextView textSix;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline cardFive;

    @NonNull
    public final com.google.android.material.card.MaterialCardView cardFour;

    @NonNull
    public final com.google.android.material.card.MaterialCardView materialCardView5;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout scoreCard;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout scoreCard2;

    @NonNull
    public final androidx.cardview.widget.CardView speedChip1;

    @NonNull
    public final androidx.cardview.widget.CardView speedChip2;

    @NonNull
    public final androidx.cardview.widget.CardView speedChip3;

    @NonNull
    public final android.widget.RelativeLayout speedDetails;

    @NonNull
    public final android.widget.TextView textTwo;

    @NonNull
    public final android.widget.TextView textFive;

    @NonNull
    public final android.widget.TextView speedTargetTv;

    @NonNull
    public final android.widget.TextView speedTv;

    protected CardGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.cardview.widget.CardView cardThree,
            androidx.cardview.widget.CardView cardTwo,
            androidx.cardview.widget.CardView cardOne,
            android.widget.RelativeLayout cardSix,
            android.widget.TextView textOne,
            android.widget.TextView textFour,
            android.widget.TextView textThree,
            android.widget.TextView textSix,
            androidx.constraintlayout.widget.Guideline cardFive,
            com.google.android.material.card.MaterialCardView cardFour,
            com.google.android.material.card.MaterialCardView materialCardView5,
            androidx.constraintlayout.widget.ConstraintLayout scoreCard,
            androidx.constraintlayout.widget.ConstraintLayout scoreCard2,
            androidx.cardview.widget.CardView speedChip1,
            androidx.cardview.widget.CardView speedChip2,
            androidx.cardview.widget.CardView speedChip3,
            android.widget.RelativeLayout speedDetails,
            android.widget.TextView textTwo,
            android.widget.TextView textFive,
            android.widget.TextView speedTargetTv,
            android.widget.TextView speedTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardThree = cardThree;
        this.cardTwo = cardTwo;
        this.cardOne = cardOne;
        this.cardSix = cardSix;
        this.textOne = textOne;
        this.textFour = textFour;
        this.textThree = textThree;
        this.textSix = textSix;
        this.cardFive = cardFive;
        this.cardFour = cardFour;
        this.materialCardView5 = materialCardView5;
        this.scoreCard = scoreCard;
        this.scoreCard2 = scoreCard2;
        this.speedChip1 = speedChip1;
        this.speedChip2 = speedChip2;
        this.speedChip3 = speedChip3;
        this.speedDetails = speedDetails;
        this.textTwo = textTwo;
        this.textFive = textFive;
        this.speedTargetTv = speedTargetTv;
        this.speedTv = speedTv;
    }
}
