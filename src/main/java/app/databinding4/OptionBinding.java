/*
 * Abstract base binding for the item_test_attempt_shimmer_loading layout, declaring no views or
 * variables. Its static inflate and bind factories pass that layout id to the data binding runtime
 * and cast the binding it returns.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.test.R;

/**
 * Binding of the layout item_test_attempt_shimmer_loading: its views and variables.
 */
public abstract class OptionBinding extends ViewDataBinding {
    /**
     * No view fields, so it only forwards its arguments to ViewDataBinding.
     */
    protected OptionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static OptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Explicit-component overload; the shorter forms use the default from DataBindingUtil.
        return ViewDataBinding.<OptionBinding>inflateInternal(inflater, R.layout.item_test_attempt_shimmer_loading, root, attachToRoot, component);
    }

    @NonNull
    public static OptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the returned root is unattached.
        return ViewDataBinding.<OptionBinding>inflateInternal(inflater, R.layout.item_test_attempt_shimmer_loading, null, false, component);
    }

    public static OptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OptionBinding bind(@NonNull View view, @Nullable Object component) {
        // Valid only on the root view of item_test_attempt_shimmer_loading.
        return (OptionBinding)bind(component, view, R.layout.item_test_attempt_shimmer_loading);
    }
}
