package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The upperView image is accepted but never stored; only the title, icon and subtitle stay
 * reachable.
 */
public abstract class IconTextBinding extends ViewDataBinding {

    protected IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView upperView, TextView title, ImageView icon, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
    }

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView subtitle;

}
