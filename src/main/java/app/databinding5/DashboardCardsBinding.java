/*
 * Holds typed references to a dashboard of cards: seven CardViews, three ImageViews, one
 * LinearLayout, two ConstraintLayouts, ten TextViews and one LottieAnimationView. All of them are
 * final and set once in the constructor. Field names do not follow the parameter names, so any
 * rename has to be checked against the assignments in the constructor.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

public abstract class DashboardCardsBinding extends ViewDataBinding {

    public final CardView cardOne;
    public final CardView cardTwo;
    public final CardView cardThree;
    public final ImageView imageOne;
    public final LinearLayout linearLayout;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final LottieAnimationView animationView;
    public final TextView textFour;
    public final TextView textFive;
    public final TextView textSix;
    public final ImageView imageTwo;
    public final ConstraintLayout layoutOne;
    public final CardView cardFour;
    public final CardView cardFive;
    public final CardView cardSix;
    public final CardView cardSeven;
    public final ImageView imageThree;
    public final ConstraintLayout layoutTwo;
    public final TextView textSeven;
    public final TextView textEight;
    public final TextView textNine;
    public final TextView textTen;
    
    
    /**
     * Arguments are matched by position only. Inserting or reordering a parameter shifts every
     * later view into the wrong field, or causes a compile error where the types differ.
     */
    protected DashboardCardsBinding(Object _bindingComponent, View root, int localFieldId,
                                    CardView cardOne, CardView cardTwo, CardView cardThree, RelativeLayout
                                            linearLayoutOne,
                                    ImageView imageOne, LinearLayout linearLayoutTwo, TextView titleTvOne, TextView
                                            descOne,
                                    TextView subtitleOne, TextView subtitleTwo, TextView labelTv,
                                    LottieAnimationView animationView, TextView titleTvTwo, TextView descTwo,
                                    TextView subtitleThree, Guideline guideline, ImageView secondImage, ImageView
                                            imageTwo,
                                    MaterialCardView cardElevenOne, MaterialCardView cardElevenTwo, ConstraintLayout
                                            nnLayTwoOne,
                                    ConstraintLayout nnLayArrowOne, CardView cardFour, CardView cardFive, CardView
                                            cardSix,
                                    CardView cardSeven, RelativeLayout linearLayoutFour, ImageView imageThree,
                                    ConstraintLayout nnLayTwo,
                                    TextView titleTvThree, TextView descThree, TextView subtitleFour, TextView
                                            titleTvFour,
                                    TextView subtitleFive, ConstraintLayout nnLayArrow, TextView subtitleSix) {
        
        super(_bindingComponent, root, localFieldId);
        
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        // imageOne keeps its own argument. linearLayout takes linearLayoutTwo, the LinearLayout,
        // not the RelativeLayout linearLayoutOne.
        this.imageOne = imageOne;
        this.linearLayout = linearLayoutTwo;
        // Text fields are numbered in storage order, not by parameter name. textOne is descOne,
        // textTwo is subtitleOne, textThree is labelTv, textFour is titleTvTwo, textFive is
        // descTwo and textSix is subtitleThree.
        this.textOne = descOne;
        this.textTwo = subtitleOne;
        this.textThree = labelTv;
        this.animationView = animationView;
        this.textFour = titleTvTwo;
        this.textFive = descTwo;
        this.textSix = subtitleThree;
        // imageTwo takes secondImage, not the parameter named imageTwo. layoutOne takes
        // nnLayTwoOne.
        this.imageTwo = secondImage;
        this.layoutOne = nnLayTwoOne;
        this.cardFour = cardFour;
        this.cardFive = cardFive;
        this.cardSix = cardSix;
        this.cardSeven = cardSeven;
        // imageThree keeps its own argument, while layoutTwo takes nnLayTwo.
        this.imageThree = imageThree;
        this.layoutTwo = nnLayTwo;
        // The last four texts come from descThree, subtitleFour, subtitleFive and subtitleSix, in
        // that order.
        this.textSeven = descThree;
        this.textEight = subtitleFour;
        this.textNine = subtitleFive;
        this.textTen = subtitleSix;
        
       
    }

    
}
