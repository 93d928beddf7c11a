/*
 * Abstract base binding that keeps two constraint layouts, a container and a footer, and a title
 * and subtitle text view. A subclass supplies all four once through the constructor.
 */
package app.databinding5;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintTextBinding extends ViewDataBinding {

    public final ConstraintLayout container;

    public final TextView titleView;

    public final TextView subtitleView;

    public final ConstraintLayout footer;

    protected ConstraintTextBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        ConstraintLayout container,
        TextView titleView,
        TextView subtitleView,
        ConstraintLayout footer
    ) {
        // The fields are final, so the views are fixed for the life of the binding. Any null
        // passed in stays null.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footer = footer;
    }
}
