/*
 * Base binding that exposes a divider view and two text views, stored from its constructor in the
 * same order: divider, firstText, then secondText. The component, root and observed-field count
 * are forwarded to ViewDataBinding.
 */
package app.databinding4;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding extends ViewDataBinding {
    public final android.view.View divider;
    public final TextView firstText;
    public final TextView secondText;

    protected TwoTextBinding(Object bindingComponent, View root, int localFieldCount
            , android.view.View divider
            , TextView firstText
            , TextView secondText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
