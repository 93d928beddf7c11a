/*
 * Abstract base binding that publishes a checkbox, an icon and a label as fields, each taken
 * unchanged from the constructor, so a subclass only has to pass the views it has resolved, in
 * this order.
 */
package app.databinding5;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CheckBoxBinding extends ViewDataBinding {

    public final CheckBox checkBox;
    public final ImageView iconView;
    public final TextView labelText;

    protected CheckBoxBinding(final Object bindingComponent, final View root,
        final int localFieldCount, final CheckBox checkBox, final ImageView iconView, final TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.iconView = iconView;
        this.labelText = textView;
    }
}
