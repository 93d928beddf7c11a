/*
 * Abstract base for a binding whose layout exposes one ComposeView; the subclass constructor
 * supplies that view along with the ViewDataBinding arguments.
 */
package app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeBaseBinding extends ViewDataBinding {

    public final ComposeView composeView;

    protected ComposeBaseBinding(Object bindingComponent, View root, int localFieldCount, ComposeView composeView) {
        super(bindingComponent, root, localFieldCount);
        this.composeView = composeView;
    }
}
