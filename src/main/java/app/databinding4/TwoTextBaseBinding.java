/*
 * Base for a binding over two TextViews, exposed as the public final fields primaryText and
 * secondaryText after component, root and local field count pass to ViewDataBinding.
 */
package app.databinding4;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;

    protected TwoTextBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView primaryText,
        TextView secondaryText) {
        super(bindingComponent, root, localFieldCount);
this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
