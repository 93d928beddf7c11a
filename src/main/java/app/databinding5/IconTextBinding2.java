/*
 * Abstract base binding that exposes only the trailing icon view as a field, although a subclass
 * passes a full row of views.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding2 extends ViewDataBinding {

    public final ImageView iconView;

    protected IconTextBinding2(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        TextView titleView,
        ImageView leadingIcon,
        TextView subtitleView,
        LinearLayout leadingLayout,
        LinearLayout trailingLayout,
        ImageView iconView,
        TextView trailingText
    ) {
        // Of the seven views passed in, only iconView is kept.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
    }
}
