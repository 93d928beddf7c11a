/*
 * Gives static factories for exam_attempted_test_series that return this abstract type; the data
 * binding base class produces the concrete object for the layout id. TestItemBindingImpl, which
 * extends this class, supplies the dirty-flag and rebind logic. No views or variables are declared
 * here, so callers get only the root through the base class.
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
 * Binding of the layout exam_attempted_test_series: its views and variables.
 */
public abstract class TestItemBinding extends ViewDataBinding {
    protected TestItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // _localFieldCount tells the base class how many observable fields a subclass watches;
        // TestItemBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static TestItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component set through DataBindingUtil.setDefaultComponent, if any.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TestItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TestItemBinding>inflateInternal(inflater, R.layout.exam_attempted_test_series, root, attachToRoot, component);
    }

    @NonNull
    public static TestItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TestItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the returned root is detached until the caller adds it.
        return ViewDataBinding.<TestItemBinding>inflateInternal(inflater, R.layout.exam_attempted_test_series, null, false, component);
    }

    public static TestItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TestItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout instead of inflating a fresh one.
        return (TestItemBinding)bind(component, view, R.layout.exam_attempted_test_series);
    }
}
