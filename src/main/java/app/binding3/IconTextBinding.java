/*
 * Base binding holding an icon image and a title text as public fields, passed in by a subclass in
 * that order.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {

    // views
    public final ImageView iconIv;
    public final TextView titleTv;

    protected IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconIv
        , TextView titleTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconIv = iconIv;
        this.titleTv = titleTv;
    }

}
