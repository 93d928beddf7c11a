/*
 * Abstract binding base holding a divider view and a check box as public final fields, set once in
 * the constructor after ViewDataBinding has recorded the root and field count.
 */
package app.databinding4;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

public abstract class CheckableRowBinding extends ViewDataBinding {
    // views
    public final View divider;
    public final CheckBox checkBox;

    protected CheckableRowBinding(Object bindingComponent, View root, int localFieldCount
        , View divider
        , CheckBox checkBox
        ) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.checkBox = checkBox;
    }
}
