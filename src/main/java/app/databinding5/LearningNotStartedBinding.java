/*
 * Abstract binding for item_select_dashboard_learning_not_started that adds nothing to
 * ButtonBinding2. Its constructor passes the status icon, title, button and subtitle straight up.
 * Its static methods inflate or bind that layout and return a concrete subclass instance typed as
 * this class.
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
 * Binding of the layout item_select_dashboard_learning_not_started: its views and variables (the select dashboard's
 * not-started holder reads it as a ButtonBinding2).
 */
public abstract class LearningNotStartedBinding extends ButtonBinding2 {
    /**
     * Parameter order must match ButtonBinding2's: ImageView, TextView, MaterialButton, TextView.
     * The two TextViews share a type, so swapping title and subtitle would compile but wire the
     * fields to each other's views.
     */
    protected LearningNotStartedBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView connectedStatusIv, android.widget.TextView connectedTitleTv,
            com.google.android.material.button.MaterialButton connected, android.widget.TextView connectedSubtitleTv) {
        super(_bindingComponent, _root, _localFieldCount, connectedStatusIv, connectedTitleTv, connected, connectedSubtitleTv);
    }

    @NonNull
    public static LearningNotStartedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LearningNotStartedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LearningNotStartedBinding>inflateInternal(inflater, R.layout.item_select_dashboard_learning_not_started, root, attachToRoot, component);
    }

    @NonNull
    public static LearningNotStartedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LearningNotStartedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent and nothing attached.
        return ViewDataBinding.<LearningNotStartedBinding>inflateInternal(inflater, R.layout.item_select_dashboard_learning_not_started, null, false, component);
    }

    public static LearningNotStartedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LearningNotStartedBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts whatever binding the lookup finds for the view; a binding of another type throws
        // ClassCastException.
        return (LearningNotStartedBinding)bind(component, view, R.layout.item_select_dashboard_learning_not_started);
    }
}
