/*
 * Base binding for the list_item_daily_quiz_subject layout, with no views or variables declared.
 * Its static factories either inflate that layout or bind an existing view. Each short overload
 * fills in DataBindingUtil.getDefaultComponent() and delegates to a deprecated overload that takes
 * the component as an Object. DailyQuizSubjectBindingImpl is the subclass shown for this layout.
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
 * Binding of the layout list_item_daily_quiz_subject: its views and variables.
 */
public abstract class DailyQuizSubjectBinding extends ViewDataBinding {
    protected DailyQuizSubjectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static DailyQuizSubjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component, so a caller that needs a specific component
        // must use the deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DailyQuizSubjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a parent and attachToRoot false, the row takes its layout params from the parent
        // without being added to it; with true, it is added at once.
        return ViewDataBinding.<DailyQuizSubjectBinding>inflateInternal(inflater, R.layout.list_item_daily_quiz_subject, root, attachToRoot, component);
    }

    @NonNull
    public static DailyQuizSubjectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DailyQuizSubjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated root has no container to take layout params from.
        return ViewDataBinding.<DailyQuizSubjectBinding>inflateInternal(inflater, R.layout.list_item_daily_quiz_subject, null, false, component);
    }

    public static DailyQuizSubjectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DailyQuizSubjectBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of ViewDataBinding.bind is cast to this type, so the view must be the root of
        // a list_item_daily_quiz_subject layout.
        return (DailyQuizSubjectBinding)bind(component, view, R.layout.list_item_daily_quiz_subject);
    }
}
