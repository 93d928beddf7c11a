/*
 * Provides a second abstract binding type for include_expired_select_course_bottom_layout, with
 * the same set of static factories and no view fields. Each factory resolves the layout id through
 * the data binding library and casts the binding it gets back to this type. So each call succeeds
 * only when the binding registered for that layout extends this class.
 */
package app.binding3;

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
public abstract class ExpiredCourseBinding extends ViewDataBinding {
    /**
     * Forwards its three arguments to ViewDataBinding unchanged.
     */
    protected ExpiredCourseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ExpiredCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ExpiredCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ExpiredCourseBinding>inflateInternal(inflater, R.layout.include_expired_select_course_bottom_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ExpiredCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ExpiredCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller must add the returned
        // root to a container.
        return ViewDataBinding.<ExpiredCourseBinding>inflateInternal(inflater, R.layout.include_expired_select_course_bottom_layout, null, false, component);
    }

    /**
     * Wraps an already inflated view by delegating with the default component; the result is cast
     * to this type.
     */
    public static ExpiredCourseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExpiredCourseBinding bind(@NonNull View view, @Nullable Object component) {
        return (ExpiredCourseBinding)bind(component, view, R.layout.include_expired_select_course_bottom_layout);
    }
}
