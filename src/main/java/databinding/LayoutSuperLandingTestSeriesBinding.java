/*
 * Declares the abstract binding type for the super landing test series layout, holding its one
 * ComposeView. The constructor is protected and stores the view a concrete subclass passes in, so
 * instances come only from the static inflate and bind methods, which let the data binding library
 * choose that subclass by layout id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.tb_super.R;

/**
 * Binding of the layout layout_super_landing_test_series: its views and variables.
 */
public abstract class LayoutSuperLandingTestSeriesBinding extends ViewDataBinding {
    @NonNull
    public final androidx.compose.ui.platform.ComposeView composeView;

    /**
     * The local field count is passed straight through to the base class.
     */
    protected LayoutSuperLandingTestSeriesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.compose.ui.platform.ComposeView composeView) {
        super(_bindingComponent, _root, _localFieldCount);
        // This is the only view exposed; its content must be set by the caller.
        this.composeView = composeView;
    }

    @NonNull
    public static LayoutSuperLandingTestSeriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutSuperLandingTestSeriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The library inflates the layout and builds whichever concrete subclass is registered for
        // that layout id.
        return ViewDataBinding.<LayoutSuperLandingTestSeriesBinding>inflateInternal(inflater, R.layout.layout_super_landing_test_series, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutSuperLandingTestSeriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutSuperLandingTestSeriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses no parent and leaves the view unattached.
        return ViewDataBinding.<LayoutSuperLandingTestSeriesBinding>inflateInternal(inflater, R.layout.layout_super_landing_test_series, null, false, component);
    }

    public static LayoutSuperLandingTestSeriesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutSuperLandingTestSeriesBinding bind(@NonNull View view, @Nullable Object component) {
        // The library finds the binding by layout id and casts it to this abstract type.
        return (LayoutSuperLandingTestSeriesBinding)bind(component, view, R.layout.layout_super_landing_test_series);
    }
}
