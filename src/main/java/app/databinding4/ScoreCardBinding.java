/*
 * Abstract binding base for a score card: the constructor takes fifteen views and keeps eleven of
 * them in twelve public final fields, some under new names, while forwarding only the component,
 * root and field count to ViewDataBinding.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ScoreCardBinding extends ViewDataBinding {
    public final TextView scoreText;
    public final ImageView iconStart;
    public final ImageView iconMiddle;
    public final ImageView iconEnd;
    public final TextView labelText;
    public final TextView valueText;
    public final ConstraintLayout contentLayout;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView scoreSubtitleText;
    public final View submittedView;
    public final View ratingIconsView;

    protected ScoreCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , TextView titleText
        , TextView subtitleText
        , TextView scoreText
        , ImageView iconStart
        , ImageView iconMiddle
        , TextView hintText
        , ImageView iconEnd
        , TextView labelText
        , TextView valueText
        , ConstraintLayout contentLayout
        , ImageView leftIcon
        , ImageView rightIcon
        , TextView footerText
        , TextView captionText
    ) {
        // rootLayout, titleText, hintText and footerText are not stored, so no field reaches them.
        super(_bindingComponent, _root, _localFieldCount);
        this.scoreText = scoreText;
        this.iconStart = iconStart;
        this.iconMiddle = iconMiddle;
        this.iconEnd = iconEnd;
        this.labelText = labelText;
        this.valueText = valueText;
        this.contentLayout = contentLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        // The rating card's subtitle, its "submitted" caption and the row holding the five icons.
        this.scoreSubtitleText = subtitleText;
        // submittedView is typed View, so reading it as a TextView needs a cast.
        this.submittedView = captionText;
        // ratingIconsView and contentLayout refer to the same ConstraintLayout, so a change made
        // through one shows through the other.
        this.ratingIconsView = contentLayout;
    }
}
