/*
 * Abstract binding base that exposes a label, an icon and a value view as public final fields, set
 * once by the constructor for subclasses and callers to read.
 */
package app.databinding4;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {
    public final TextView labelText;
    public final ImageView iconView;
    public final TextView valueText;

    /**
     * The FrameLayout container is accepted but not kept, so no field reaches it; the other three
     * arguments are stored as passed.
     */
    protected IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
        , TextView labelText
        , ImageView iconView
        , TextView valueText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
        this.iconView = iconView;
        this.valueText = valueText;
    }
}
