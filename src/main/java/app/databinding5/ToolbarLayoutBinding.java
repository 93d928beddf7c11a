/*
 * Abstract base binding for a large toolbar-and-panel layout whose constructor takes fifty-seven
 * views in a fixed order and publishes twenty-one of them: the root LinearLayout, nine
 * RelativeLayout sections, ten text views and the footer section. Icons, dividers, progress bars,
 * the Toolbar, the card and the bottom layout are accepted only so that subclasses can pass their
 * full bindings array by position. None of them can be reached through this class.
 */
package app.databinding5;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class ToolbarLayoutBinding extends ViewDataBinding {

    public final RelativeLayout footerLayout;
    public final RelativeLayout layoutEight;
    public final RelativeLayout layoutFive;
    public final RelativeLayout layoutFour;
    public final RelativeLayout layoutNine;
    public final RelativeLayout layoutOne;
    public final RelativeLayout layoutSeven;
    public final RelativeLayout layoutSix;
    public final RelativeLayout layoutThree;
    public final RelativeLayout layoutTwo;
    public final LinearLayout rootLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;
    public final TextView valueText1;
    public final TextView valueText2;
    public final TextView valueText3;
    public final TextView valueText4;
    public final TextView valueText5;
    public final TextView valueText6;
    public final TextView valueText7;

    /**
     * Every parameter is positional and many share a type (nine RelativeLayouts, nine divider
     * Views, seven value TextViews), so a subclass that shifts one argument still compiles and
     * casts cleanly but binds the wrong view; check any change against the layout's slot order.
     */
    protected ToolbarLayoutBinding(final Object bindingComponent, final View root,
        final int localFieldCount, final View topView, final LinearLayout rootLayout, final RelativeLayout layoutOne,
        final RelativeLayout layoutTwo, final RelativeLayout layoutThree, final RelativeLayout layoutFour,
        final RelativeLayout layoutFive, final RelativeLayout layoutSix, final RelativeLayout layoutSeven,
        final RelativeLayout layoutEight, final RelativeLayout layoutNine, final ImageView iconOne, final ImageView iconTwo,
        final ImageView iconThree, final FrameLayout frameLayout, final TextView headerText, final ImageView headerIcon,
        final View dividerOne, final View dividerTwo, final View dividerThree, final View dividerFour,
        final View dividerFive, final View dividerSix, final View dividerSeven, final View dividerEight, final View dividerNine,
        final TextView titleText, final TextView subtitleText, final TextView detailText, final TextView valueText1,
        final TextView valueText2, final TextView valueText3, final TextView valueText4, final TextView valueText5,
        final TextView valueText6, final TextView valueText7, final ImageView statusIcon, final ProgressBar progressBarOne,
        final ProgressBar progressBarTwo, final TextView progressText, final ImageView leftIcon, final ImageView rightIcon,
        final RelativeLayout footerLayout, final LinearLayout footerContainer, final View footerDivider,
        final ImageView actionIconOne, final ImageView actionIconTwo, final ImageView actionIconThree,
        final AppCompatImageView appCompatIcon, final ImageView menuIcon, final LinearLayout menuLayout, final Toolbar toolbar,
        final ConstraintLayout contentLayout, final MaterialCardView cardView, final TextView cardText, final LinearLayout bottomLayout,
        final TextView bottomText) {
        super(bindingComponent, root, localFieldCount);
        // Views that are not assigned below, such as toolbar, cardView and menuLayout, are dropped
        // when the constructor returns.
        this.rootLayout = rootLayout;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.layoutFour = layoutFour;
        this.layoutFive = layoutFive;
        this.layoutSix = layoutSix;
        this.layoutSeven = layoutSeven;
        this.layoutEight = layoutEight;
        this.layoutNine = layoutNine;
        // headerText, progressText, cardText and bottomText are also text views, but they are not
        // among the published texts.
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        // valueText1 to valueText7 keep the numbered order of the constructor, which matches the
        // order in which subclasses pass them.
        this.valueText1 = valueText1;
        this.valueText2 = valueText2;
        this.valueText3 = valueText3;
        this.valueText4 = valueText4;
        this.valueText5 = valueText5;
        this.valueText6 = valueText6;
        this.valueText7 = valueText7;
        this.footerLayout = footerLayout;
    }
}
