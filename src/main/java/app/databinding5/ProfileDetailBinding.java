/*
 * Abstract base binding that exposes seven of the views of a profile detail layout: a title, a
 * container, a RecyclerView and four text views for label, value, caption and hint.
 */
package app.databinding5;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ProfileDetailBinding extends ViewDataBinding {

    public final TextView titleView;

    public final ConstraintLayout container;

    public final RecyclerView recyclerView;

    public final TextView labelView;

    public final TextView valueView;

    public final TextView captionView;

    public final TextView hintView;

    protected ProfileDetailBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        View leadingView,
        TextView leadingTitle,
        View leadingIcon,
        TextView titleView,
        ConstraintLayout container,
        RecyclerView recyclerView,
        View separatorView,
        TextView labelView,
        View separatorTop,
        TextView valueView,
        View separatorMiddle,
        TextView captionView,
        View trailingView,
        View trailingIcon,
        TextView hintView
    ) {
        // Only seven of the fifteen view arguments are kept. The leading, trailing and separator
        // views are not stored as fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.container = container;
        this.recyclerView = recyclerView;
        this.labelView = labelView;
        this.valueView = valueView;
        this.captionView = captionView;
        this.hintView = hintView;
    }
}
