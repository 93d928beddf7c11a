/*
 * Defines an abstract data-binding base that serves two row shapes. The first constructor fills
 * seven final view fields for a timeline row. The second constructor is used for a
 * suggested-activity row: it passes nulls to the first constructor and then sets six mutable
 * fields. A subclass uses one constructor or the other, so each row leaves one group of fields
 * null. Callers must check which group was filled before reading either one.
 */
package app.course.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TimelineItemBaseBinding extends ViewDataBinding {
    public final android.view.View bottomTimeline;
    public final android.widget.TextView descriptionText;
    public final android.widget.TextView headingText;
    public final androidx.constraintlayout.widget.ConstraintLayout itemLayout;
    public final android.widget.ImageView lineIcon;
    public final android.widget.ImageView tickIcon;
    public final android.widget.TextView timeText;

    /**
     * In this constructor, the seen-icon argument is stored as tickIcon and the lineIcon argument
     * as lineIcon.
     */
    protected TimelineItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View bottomTimeline
        , android.widget.TextView descriptionText
        , android.widget.TextView headingText
        , androidx.constraintlayout.widget.ConstraintLayout itemLayout
        , android.widget.ImageView lineDashedIcon
        , android.widget.ImageView lineIcon
        , android.widget.ImageView seenIcon
        , android.widget.TextView timeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomTimeline = bottomTimeline;
        this.descriptionText = descriptionText;
        this.headingText = headingText;
        this.itemLayout = itemLayout;
        this.lineIcon = lineIcon;
        // The tickIcon field holds the seenIcon argument; lineDashedIcon is not stored.
        this.tickIcon = seenIcon;
        this.timeText = timeText;
    }

    /**
     * The views of a suggested-activity row (layout purchased_course_suggested_activity_item), set
     * by the constructor below; null for the timeline rows.
     */
    public android.widget.TextView title;
    public android.widget.TextView metaText;
    public android.widget.TextView statusTag;
    public android.widget.ImageView icon;
    public android.view.View divider;
    public android.view.View liveIndicator;

    /**
     * Chaining into the first constructor is what sets the final fields, which can be assigned
     * only once, so for these rows they stay null for the binding's lifetime.
     */
    protected TimelineItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView title
        , android.widget.TextView metaText
        , android.widget.TextView statusTag
        , android.widget.ImageView icon
        , android.view.View divider
        , android.view.View liveIndicator
    ) {
        // The eight nulls line up with the eight view parameters of the timeline constructor.
        this(_bindingComponent, _root, _localFieldCount, null, null, null, null, null, null, null, null);
        // These fields are not final, so outside code can replace them after construction.
        this.title = title;
        this.metaText = metaText;
        this.statusTag = statusTag;
        this.icon = icon;
        this.divider = divider;
        this.liveIndicator = liveIndicator;
    }
}
