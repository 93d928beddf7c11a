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
 * Binding of the layout fragment_purchased_course_select_dashboard: its views and variables.
 */
public abstract class SelvoLiaDashboardBinding extends ViewDataBinding {
    protected SelvoLiaDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static SelvoLiaDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SelvoLiaDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SelvoLiaDashboardBinding>inflateInternal(inflater, R.layout.fragment_purchased_course_select_dashboard, root, attachToRoot, component);
    }

    @NonNull
    public static SelvoLiaDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SelvoLiaDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SelvoLiaDashboardBinding>inflateInternal(inflater, R.layout.fragment_purchased_course_select_dashboard, null, false, component);
    }

    public static SelvoLiaDashboardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SelvoLiaDashboardBinding bind(@NonNull View view, @Nullable Object component) {
        return (SelvoLiaDashboardBinding)bind(component, view, R.layout.fragment_purchased_course_select_dashboard);
    }
}
