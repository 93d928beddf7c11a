/*
 * Gives the alert_maximum_limit_reached_test layout a typed binding entry point: an abstract base
 * with no views or variables of its own, whose instances come from the library's inflation for
 * that layout. Each overload without a component uses DataBindingUtil's default component.
 */
package app.payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.payment.R;

/**
 * Binding of the layout alert_maximum_limit_reached_test: its views and variables.
 */
public abstract class BaseCourseFlagBinding extends ViewDataBinding {
    /**
     * Protected so only subclasses construct it; the local field count is passed straight to
     * ViewDataBinding.
     */
    protected BaseCourseFlagBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static BaseCourseFlagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BaseCourseFlagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns the binding the library makes for this layout, typed as this
        // class; with attachToRoot true the inflated view is added to root.
        return ViewDataBinding.<BaseCourseFlagBinding>inflateInternal(inflater, R.layout.alert_maximum_limit_reached_test, root, attachToRoot, component);
    }

    @NonNull
    public static BaseCourseFlagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BaseCourseFlagBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BaseCourseFlagBinding>inflateInternal(inflater, R.layout.alert_maximum_limit_reached_test, null, false, component);
    }

    public static BaseCourseFlagBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BaseCourseFlagBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if the view's binding does not extend this class.
        return (BaseCourseFlagBinding)bind(component, view, R.layout.alert_maximum_limit_reached_test);
    }
}
