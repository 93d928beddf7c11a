/*
 * Abstract data-binding holder that exposes a single ExtendedFloatingActionButton as the final
 * field fab.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public abstract class BaseExtendedFabBinding extends ViewDataBinding {

    @NonNull
    public final ExtendedFloatingActionButton fab;

    /**
     * ExtendedFabBinding passes slot 0, the layout root, so fab is the binding's root view itself.
     */
    protected BaseExtendedFabBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ExtendedFloatingActionButton fabFab) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fab = fabFab;
    }
}
