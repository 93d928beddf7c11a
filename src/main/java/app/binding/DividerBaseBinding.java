/*
 * Abstract holder for a single divider ImageView, which a subclass passes into the protected
 * constructor to be stored as a public final field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: DividerBinding.
 */
public abstract class DividerBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView divider;

    /**
     * The local field count goes straight to ViewDataBinding, and the divider is saved exactly as
     * given.
     */
    protected DividerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
    }
}
