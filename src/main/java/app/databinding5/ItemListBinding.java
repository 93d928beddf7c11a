/*
 * Abstract binding for the shimmer_vault_fragment layout, with no view fields or variables of its
 * own. It provides typed inflate and bind entry points, and their result is an instance of a
 * concrete subclass.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * Binding of the layout shimmer_vault_fragment: its views and variables.
 */
public abstract class ItemListBinding extends ViewDataBinding {
    /**
     * Hands everything to ViewDataBinding unchanged; the subclass decides the local field count,
     * which ItemListBindingImpl sets to 0.
     */
    protected ItemListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the root's layout params come from root, but the view isn't
        // added to it.
        return ViewDataBinding.<ItemListBinding>inflateInternal(inflater, R.layout.shimmer_vault_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static ItemListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemListBinding>inflateInternal(inflater, R.layout.shimmer_vault_fragment, null, false, component);
    }

    public static ItemListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemListBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for a view already inflated from shimmer_vault_fragment;
        // a binding of another class makes the cast throw.
        return (ItemListBinding)bind(component, view, R.layout.shimmer_vault_fragment);
    }
}
