/*
 * Gives callers the layout's ComposeView, the host for Compose UI, which a concrete binding sets
 * once through the protected constructor.
 */
package app.databinding5;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeBinding extends ViewDataBinding {

    public final ComposeView composeView;

    protected ComposeBinding(Object bindingComponent, View root, int localFieldCount,ComposeView composeView
                                 ) {
        super( bindingComponent, root,localFieldCount);

        this.composeView = composeView;
    }
}
