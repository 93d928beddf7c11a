/*
 * Gives static factories for item_subheading_layout that return this abstract type, while the data
 * binding base class creates the concrete object for the layout id. SubheadingBindingImpl, which
 * extends this class, supplies the dirty-flag and rebind logic. This class declares no views or
 * variables, so callers reach only the root through the base class.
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
 * Binding of the layout item_subheading_layout: its views and variables.
 */
public abstract class SubheadingBinding extends ViewDataBinding {
    protected SubheadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // _localFieldCount tells the base class how many observable fields a subclass tracks;
        // SubheadingBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static SubheadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component set through DataBindingUtil.setDefaultComponent, if any.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SubheadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SubheadingBinding>inflateInternal(inflater, R.layout.item_subheading_layout, root, attachToRoot, component);
    }

    @NonNull
    public static SubheadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SubheadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller places the returned root in
        // a container itself.
        return ViewDataBinding.<SubheadingBinding>inflateInternal(inflater, R.layout.item_subheading_layout, null, false, component);
    }

    public static SubheadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SubheadingBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (SubheadingBinding)bind(component, view, R.layout.item_subheading_layout);
    }
}
