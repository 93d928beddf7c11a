/*
 * Abstract binding type for the toolbar_test_question_reattempt layout with no fields of its own.
 * Every static entry point ends in ViewDataBinding.inflateInternal or bind with that layout id,
 * and the overloads without a component fill in DataBindingUtil's default.
 */
package app.databinding4;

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
 * Binding of the layout toolbar_test_question_reattempt: its views and variables.
 */
public abstract class ToolbarBaseBinding2 extends ViewDataBinding {
    protected ToolbarBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        // Passes the component, root view and observed-field count straight to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ToolbarBaseBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ToolbarBaseBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is true, the inflated tree is added to root; if false, root, when given,
        // only supplies the layout parameters.
        return ViewDataBinding.<ToolbarBaseBinding2>inflateInternal(inflater, R.layout.toolbar_test_question_reattempt, root, attachToRoot, component);
    }

    @NonNull
    public static ToolbarBaseBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ToolbarBaseBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the returned root is unattached and gets no layout
        // parameters from a parent.
        return ViewDataBinding.<ToolbarBaseBinding2>inflateInternal(inflater, R.layout.toolbar_test_question_reattempt, null, false, component);
    }

    public static ToolbarBaseBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ToolbarBaseBinding2 bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated view of this layout and casts the result to this type.
        return (ToolbarBaseBinding2)bind(component, view, R.layout.toolbar_test_question_reattempt);
    }
}
