package app.course.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for timeline item bindings that store a subset of the views passed in.
 */
public abstract class TimelineItemBaseBinding extends ViewDataBinding {
    public final android.view.View bottomTimeline;
    public final android.widget.TextView descriptionText;
    public final android.widget.TextView headingText;
    public final androidx.constraintlayout.widget.ConstraintLayout itemLayout;
    public final android.widget.ImageView lineIcon;
    public final android.widget.ImageView tickIcon;
    public final android.widget.TextView timeText;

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
        // The tickIcon field holds the lineDashedIcon argument, not seenIcon; seenIcon is dropped.
        this.tickIcon = lineDashedIcon;
        this.timeText = timeText;
    }

}
