/*
 * Holds the views of a layout with icons, texts and nested ConstraintLayouts, for subclasses to
 * populate. The constructor receives 27 views and keeps 20 in public final fields. It drops seven
 * of them: rootLayout, cardLayout, infoIcon, infoLayout, tickLayout, uploadLayout and sideIcon.
 * Several field names differ from the parameters that fill them, so the constructor's assignments
 * are the only guide to which view each field holds.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class VelviRaLayoutBinding extends ViewDataBinding {

    public final TextView actionText;

    public final ImageView badgeImage;

    public final TextView captionText;

    public final TextView countText;

    public final TextView detailText;

    public final ImageView endIcon;

    public final TextView labelText;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final ImageView secondaryImage;

    public final TextView subtitleText;

    public final ImageView imageView;

    public final ImageView startIcon;

    public final TextView titleText;

    public final TextView valueText;

    public final ConstraintLayout bottomLayout;

    public final ConstraintLayout container;

    public final ConstraintLayout footerLayout;

    public final ConstraintLayout rowLayout;

    public final TextView tagText;

    /**
     * Argument order is the contract with subclasses; reordering parameters of the same type would
     * compile yet wire the wrong views.
     */
    protected VelviRaLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,ConstraintLayout rootLayout
        ,ImageView buyScreenBadgeImage
        ,ImageView buyScreenSecondaryImage
        ,TextView cardTitleText
        ,ConstraintLayout cardLayout
        ,TextView courseInfoText
        ,ConstraintLayout footerLayout
        ,TextView headingText
        ,ImageView infoIcon
        ,TextView infoText
        ,ConstraintLayout infoLayout
        ,ConstraintLayout rowLayout
        ,TextView insightCountText
        ,ImageView tickIcon
        ,ConstraintLayout tickLayout
        ,ImageView titleIcon
        ,ConstraintLayout containerLayout
        ,TextView statusText
        ,TextView titleText
        ,ImageView uploadIcon
        ,TextView uploadText
        ,ImageView rightIcon
        ,ImageView buyScreenImage
        ,ConstraintLayout bottomLayout
        ,ConstraintLayout uploadLayout
        ,ImageView sideIcon
        ,TextView tagText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Inside this constructor an unqualified titleText means the parameter, which shadows the
        // field; the field titleText is set from courseInfoText further down.
        this.actionText = titleText;
        this.badgeImage = buyScreenBadgeImage;
        this.captionText = uploadText;
        this.countText = insightCountText;
        this.detailText = headingText;
        this.endIcon = titleIcon;
        this.labelText = cardTitleText;
        this.leftIcon = tickIcon;
        // rightIcon, bottomLayout, footerLayout, rowLayout and tagText share names with their
        // parameters, so this. is required. Dropping it would leave the final field unassigned,
        // and the class would not compile.
        this.rightIcon = rightIcon;
        this.secondaryImage = buyScreenSecondaryImage;
        this.subtitleText = statusText;
        this.imageView = buyScreenImage;
        this.startIcon = uploadIcon;
        this.titleText = courseInfoText;
        this.valueText = infoText;
        this.bottomLayout = bottomLayout;
        this.container = containerLayout;
        this.footerLayout = footerLayout;
        this.rowLayout = rowLayout;
        this.tagText = tagText;
    }
}
