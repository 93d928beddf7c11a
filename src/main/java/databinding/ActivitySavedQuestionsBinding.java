/*
 * Declares the abstract binding for activity_saved_questions, which exposes one View named
 * content. The protected constructor sets it once. Every static inflate and bind method resolves
 * the saved module's layout id through DataBindingUtil's mapper, which returns the concrete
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
 * Binding of the layout activity_saved_questions: its views and variables.
 */
public abstract class ActivitySavedQuestionsBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View content;

    protected ActivitySavedQuestionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.view.View content) {
        super(_bindingComponent, _root, _localFieldCount);
        // Stored as a plain View, so callers must cast it to use any narrower type.
        this.content = content;
    }

    @NonNull
    public static ActivitySavedQuestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component that DataBindingUtil holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySavedQuestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only lends layout parameters, and the caller adds the
        // returned view itself.
        return ViewDataBinding.<ActivitySavedQuestionsBinding>inflateInternal(inflater, R.layout.activity_saved_questions, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySavedQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySavedQuestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivitySavedQuestionsBinding>inflateInternal(inflater, R.layout.activity_saved_questions, null, false, component);
    }

    public static ActivitySavedQuestionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySavedQuestionsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires the view to be the root of an activity_saved_questions layout.
        return (ActivitySavedQuestionsBinding)bind(component, view, R.layout.activity_saved_questions);
    }
}
