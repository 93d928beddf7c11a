/*
 * Declares the binding type for the dashboard_content layout on top of ToolbarLayoutBinding and
 * provides the static inflate and bind entry points. Each entry point uses either
 * DataBindingUtil's default component or the one given. It then passes this layout id to
 * ViewDataBinding, which creates the concrete binding, and the result is cast to this type. The
 * class adds no fields or variables of its own.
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
 * Binding of the layout dashboard_content: its views and variables.
 */
public abstract class MainTabsBinding extends ToolbarLayoutBinding {
    protected MainTabsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // Every view argument after the field count is null, so this constructor gives
        // ToolbarLayoutBinding no views from this layout.
        super(_bindingComponent, _root, _localFieldCount, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    @NonNull
    public static MainTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<MainTabsBinding>inflateInternal(inflater, R.layout.dashboard_content, root, attachToRoot, component);
    }

    @NonNull
    public static MainTabsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Without a parent the inflated root is returned detached and with no layout params from a
        // container.
        return ViewDataBinding.<MainTabsBinding>inflateInternal(inflater, R.layout.dashboard_content, null, false, component);
    }

    public static MainTabsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainTabsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view was inflated from dashboard_content.
        return (MainTabsBinding)bind(component, view, R.layout.dashboard_content);
    }
}
