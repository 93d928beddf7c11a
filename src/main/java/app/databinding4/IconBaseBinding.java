/*
 * Abstract binding base exposing one ImageView, iconView, which is assigned once in the
 * constructor after ViewDataBinding is set up.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class IconBaseBinding extends ViewDataBinding {
    public final ImageView iconView;
    protected IconBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
    }

}
