/*
 * Abstract binding base that exposes a single LinearLayout as the public final field container,
 * assigned in the constructor after ViewDataBinding stores the root and field count.
 */
package app.databinding4;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LinearContainerBinding extends ViewDataBinding {
    // views
    public final LinearLayout container;

    protected LinearContainerBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout container
        ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }
}
