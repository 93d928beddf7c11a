/*
 * Base data-binding class for a layout whose only bound view is a ComposeView, which it exposes as
 * a public final field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: ComposeHostBinding.
 */
public abstract class ComposeBaseBinding2 extends ViewDataBinding {
    /**
     * Set once in the constructor and marked non-null, so subclasses can use it as soon as
     * construction ends.
     */
    @NonNull
    public final androidx.compose.ui.platform.ComposeView composeView;

    /**
     * Subclasses pass the view found during mapping; the other arguments go to ViewDataBinding
     * unchanged.
     */
    protected ComposeBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.compose.ui.platform.ComposeView composeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
    }
}
