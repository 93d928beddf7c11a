/*
 * Declares the binding type for our_happy_faces_list_layout, which has no views or variables of
 * its own, along with the factories that produce it. Each inflate and bind overload ends in the
 * library call for that layout id. The object returned is the concrete class that the data-binding
 * mapper registers for the layout, such as ZalnoToBindingImpl.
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
 * Binding of the layout our_happy_faces_list_layout: its views and variables.
 */
public abstract class ZalnoToBinding extends ViewDataBinding {
    /**
     * The local field count goes straight to the library. ZalnoToBindingImpl passes 0 because it
     * watches no observables.
     */
    protected ZalnoToBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ZalnoToBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ZalnoToBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ZalnoToBinding>inflateInternal(inflater, R.layout.our_happy_faces_list_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ZalnoToBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ZalnoToBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ZalnoToBinding>inflateInternal(inflater, R.layout.our_happy_faces_list_layout, null, false, component);
    }

    public static ZalnoToBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ZalnoToBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of an inflated our_happy_faces_list_layout.
        return (ZalnoToBinding)bind(component, view, R.layout.our_happy_faces_list_layout);
    }
}
