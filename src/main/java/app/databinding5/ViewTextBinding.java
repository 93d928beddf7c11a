/*
 * Abstract base binding that holds a divider view, a title, an icon and a subtitle, all set once
 * by a subclass through the constructor.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ViewTextBinding extends ViewDataBinding {

    public final android.view.View dividerView;

    public final TextView titleView;

    public final ImageView iconView;

    public final TextView subtitleView;

    protected ViewTextBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        android.view.View dividerView,
        TextView titleView,
        ImageView iconView,
        TextView subtitleView
    ) {
        // All four view arguments are kept, each in a final field of the same name.
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
    }
}
