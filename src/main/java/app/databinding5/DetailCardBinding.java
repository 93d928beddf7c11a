/*
 * Abstract binding for a detail card with many text and image views. The constructor builds the
 * ViewDataBinding base and then copies twelve of its view arguments into public final fields.
 * Callers read those fields to fill the card.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DetailCardBinding extends ViewDataBinding {

    public final TextView bottomTitle;
    public final ImageView iconImage;
    public final TextView comingSubTitle;
    public final LinearLayout container;
    public final TextView date;
    public final TextView infoText;
    public final TextView noEnrolledText;
    public final TextView pauseButton;
    public final TextView priceText;
    public final ImageView showMoreLinearLayout;
    public final ImageView testStatus;
    public final TextView topTitleTv;

    /**
     * Takes nineteen views after the base arguments, in a fixed positional order that the subclass
     * call must follow. Many neighbouring arguments are TextViews, so swapping two of them
     * compiles but binds the wrong view. Note that pauseButton is a TextView here, and
     * showMoreLinearLayout is an ImageView.
     */
    protected DetailCardBinding(Object bindingComponent, View root, int localFieldCount
            , TextView bottomTitle
            , ImageView iconImage
            , LinearLayout container
            , TextView comingSubTitle
            , ConstraintLayout contentLayout
            , TextView course
            , TextView date
            , TextView duration
            , View view
            , TextView infoText
            , TextView noEnrolledText
            , TextView numberText
            , TextView pauseButton
            , ConstraintLayout testCardLayout
            , TextView priceText
            , ImageView showMoreLinearLayout
            , ImageView testStatus
            , TextView topTitleTv
            , TextView viewDetails) {
        // The base class must be built before any field is assigned, since the super call has to
        // come first in a constructor.
        super(bindingComponent, root, localFieldCount);
        this.bottomTitle = bottomTitle;
        this.iconImage = iconImage;
        this.container = container;
        this.comingSubTitle = comingSubTitle;
        this.date = date;
        this.infoText = infoText;
        this.noEnrolledText = noEnrolledText;
        this.pauseButton = pauseButton;
        this.priceText = priceText;
        this.showMoreLinearLayout = showMoreLinearLayout;
        this.testStatus = testStatus;
        this.topTitleTv = topTitleTv;
    }

}
