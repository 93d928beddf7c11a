/*
 * Gives filter_only_overtime its own inflate and bind factories while reusing
 * FilterBottomNavBinding for everything else. Construction runs the parent's mapBindings with the
 * parent's four-slot id table, so the same switch, divider and check box fields are filled from
 * this layout's views. Dirty tracking and rebinds behave exactly as in the parent.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.test.R;

/**
 * Binding of the layout filter_only_overtime: its views found by id.
 */
public class FilterOnlyOvertimeBinding extends FilterBottomNavBinding {

    public FilterOnlyOvertimeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // This class has no id table of its own, so every view lookup comes from the parent
        // constructor.
        super(bindingComponent, root);
    }

    @NonNull
    public static FilterOnlyOvertimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FilterOnlyOvertimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Only the layout id differs from the parent's factory; the mapper's result is cast to
        // this class.
        return ViewDataBinding.<FilterOnlyOvertimeBinding>inflateInternal(inflater, R.layout.filter_only_overtime, root, attachToRoot, component);
    }

    @NonNull
    public static FilterOnlyOvertimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FilterOnlyOvertimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FilterOnlyOvertimeBinding>inflateInternal(inflater, R.layout.filter_only_overtime, null, false, component);
    }

    public static FilterOnlyOvertimeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FilterOnlyOvertimeBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id decides which binding class the mapper builds for the given view.
        return (FilterOnlyOvertimeBinding)bind(component, view, R.layout.filter_only_overtime);
    }
}
