package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.R;

/**
 * Binding of the layout include_expired_select_course_bottom_layout: its views and variables.
 */
public abstract class ExpiredCourseBaseBinding extends ViewDataBinding {
    protected ExpiredCourseBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ExpiredCourseBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ExpiredCourseBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ExpiredCourseBaseBinding>inflateInternal(inflater, R.layout.include_expired_select_course_bottom_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ExpiredCourseBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ExpiredCourseBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ExpiredCourseBaseBinding>inflateInternal(inflater, R.layout.include_expired_select_course_bottom_layout, null, false, component);
    }

    public static ExpiredCourseBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExpiredCourseBaseBinding bind(@NonNull View view, @Nullable Object component) {
        return (ExpiredCourseBaseBinding)bind(component, view, R.layout.include_expired_select_course_bottom_layout);
    }
}
