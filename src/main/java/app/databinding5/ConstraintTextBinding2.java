package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract base exposing a constraint root, one icon and one title.
 */
public abstract class ConstraintTextBinding2 extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView iconView;
    public final TextView titleView;

    /**
     * Bind views and initialize fields.
     *
     * @param _root             The root view of the layout.
     * @param _localFieldCount  The number of fields that may hold observable properties.
     */
    protected ConstraintTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                     ConstraintLayout leftLayout, ConstraintLayout rootLayout,
                                     TextView flag, ImageView iconView, TextView titleView) {
        // The left layout and flag text are accepted but not stored; only root, icon and title
        // become fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.titleView = titleView;
    }
}
