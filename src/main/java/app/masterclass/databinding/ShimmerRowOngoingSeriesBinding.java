/*
 * Inflates or binds shimmer_row_ongoing_series, exposing no views of its own, so callers reach the
 * tree through getRoot(). ViewDataBinding builds the concrete binding registered for the layout
 * id. Each overload without a component passes DataBindingUtil.getDefaultComponent() to its
 * deprecated counterpart.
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
 * Binding of the layout shimmer_row_ongoing_series: its views and variables.
 */
public abstract class ShimmerRowOngoingSeriesBinding extends ViewDataBinding {
    /**
     * No view fields to store; all state lives in ViewDataBinding.
     */
    protected ShimmerRowOngoingSeriesBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ShimmerRowOngoingSeriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShimmerRowOngoingSeriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters, and with attachToRoot true it also takes the inflated
        // view as a child.
        return ViewDataBinding.<ShimmerRowOngoingSeriesBinding>inflateInternal(inflater, R.layout.shimmer_row_ongoing_series, root, attachToRoot, component);
    }

    @NonNull
    public static ShimmerRowOngoingSeriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShimmerRowOngoingSeriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, the root's layout attributes have no parent to resolve against until
        // the view is added.
        return ViewDataBinding.<ShimmerRowOngoingSeriesBinding>inflateInternal(inflater, R.layout.shimmer_row_ongoing_series, null, false, component);
    }

    public static ShimmerRowOngoingSeriesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShimmerRowOngoingSeriesBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks the binding up by shimmer_row_ongoing_series and casts it, so the view must come
        // from that layout.
        return (ShimmerRowOngoingSeriesBinding)bind(component, view, R.layout.shimmer_row_ongoing_series);
    }
}
