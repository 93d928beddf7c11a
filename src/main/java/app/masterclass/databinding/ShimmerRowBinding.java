/*
 * Inflates or binds the shimmer_row_series_dashboard layout without exposing any view fields, so
 * callers reach the tree through getRoot(). The abstract class stands for the concrete binding
 * that ViewDataBinding finds by layout id. Overloads without a component forward
 * DataBindingUtil.getDefaultComponent().
 */
package app.masterclass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.masterclass.R;

/**
 * Binding of the layout shimmer_row_series_dashboard: its views and variables.
 */
public abstract class ShimmerRowBinding extends ViewDataBinding {
    /**
     * Only passes its arguments to ViewDataBinding; there are no view fields to set.
     */
    protected ShimmerRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ShimmerRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout id differs from the class name: this inflates shimmer_row_series_dashboard.
     */
    @NonNull
    @Deprecated
    public static ShimmerRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ShimmerRowBinding>inflateInternal(inflater, R.layout.shimmer_row_series_dashboard, root, attachToRoot, component);
    }

    @NonNull
    public static ShimmerRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShimmerRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ShimmerRowBinding>inflateInternal(inflater, R.layout.shimmer_row_series_dashboard, null, false, component);
    }

    public static ShimmerRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of an inflated shimmer_row_series_dashboard, the id this binding
     * is looked up by.
     */
    @Deprecated
    public static ShimmerRowBinding bind(@NonNull View view, @Nullable Object component) {
        return (ShimmerRowBinding)bind(component, view, R.layout.shimmer_row_series_dashboard);
    }
}
