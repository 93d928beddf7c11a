/*
 * Abstract entry point for bindings of fragment_doubt_mod_evaluation_bottom_sheet. Subclasses
 * supply the views, while the static methods here either inflate the layout or bind an existing
 * view, and return the binding that data binding creates for this layout, typed as this class. The
 * overloads without a component argument use the default DataBindingComponent.
 */
package doubtbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_doubt.R;

/**
 * Binding of the layout fragment_doubt_mod_evaluation_bottom_sheet: its views and variables.
 */
public abstract class DoubtModEvaluationBottomSheetBinding extends ViewDataBinding {
    /**
     * Passes the count of observed local fields through to ViewDataBinding; a subclass with no
     * observables passes 0.
     */
    protected DoubtModEvaluationBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static DoubtModEvaluationBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot false leaves adding the view to the caller, while root still supplies the
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DoubtModEvaluationBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_doubt_mod_evaluation_bottom_sheet and returns
        // the binding created for it.
        return ViewDataBinding.<DoubtModEvaluationBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_doubt_mod_evaluation_bottom_sheet, root, attachToRoot, component);
    }

    @NonNull
    public static DoubtModEvaluationBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DoubtModEvaluationBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the layout params on the layout's root are not resolved against any
        // ViewGroup.
        return ViewDataBinding.<DoubtModEvaluationBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_doubt_mod_evaluation_bottom_sheet, null, false, component);
    }

    public static DoubtModEvaluationBottomSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DoubtModEvaluationBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
        // bind(component, view, layoutId) returns a binding for a view already inflated from this
        // layout, cast to this class.
        return (DoubtModEvaluationBottomSheetBinding)bind(component, view, R.layout.fragment_doubt_mod_evaluation_bottom_sheet);
    }
}
