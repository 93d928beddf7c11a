/*
 * Declares the abstract binding for activity_saved_lessons, which exposes one LinearLayout named
 * fragmentContainer. The protected constructor sets it once. The static inflate and bind methods
 * resolve the layout id from the saved module's R through DataBindingUtil's mapper to the concrete
 * binding.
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

import com.dornerio.tbapp.saved_module.R;

/**
 * Binding of the layout activity_saved_lessons: its views and variables.
 */
public abstract class ActivitySavedLessonsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout fragmentContainer;

    protected ActivitySavedLessonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.LinearLayout fragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        // Set once in the constructor; the concrete binding passes in the view found in the
        // inflated layout.
        this.fragmentContainer = fragmentContainer;
    }

    @NonNull
    public static ActivitySavedLessonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The public overloads supply DataBindingUtil.getDefaultComponent() to the deprecated ones
        // that take a component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySavedLessonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySavedLessonsBinding>inflateInternal(inflater, R.layout.activity_saved_lessons, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySavedLessonsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySavedLessonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null as the parent means the root view is created without layout parameters from
        // a container.
        return ViewDataBinding.<ActivitySavedLessonsBinding>inflateInternal(inflater, R.layout.activity_saved_lessons, null, false, component);
    }

    public static ActivitySavedLessonsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySavedLessonsBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view must be the root of an
        // activity_saved_lessons layout.
        return (ActivitySavedLessonsBinding)bind(component, view, R.layout.activity_saved_lessons);
    }
}
