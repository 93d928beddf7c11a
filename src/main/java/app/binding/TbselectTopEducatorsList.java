/*
 * Binds the tbselect_top_educators_list layout on top of TopEducatorsListBinding, whose
 * constructor receives the component and root and does the view work. This class only fixes the
 * layout id in its static inflate and bind methods, so each returns this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.select.R;

/**
 * Binding of the layout tbselect_top_educators_list: its views found by id.
 */
public class TbselectTopEducatorsList extends app.binding.TopEducatorsListBinding {

    public TbselectTopEducatorsList(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Both arguments go to the base unchanged.
        super(bindingComponent, root);
    }

    @NonNull
    public static TbselectTopEducatorsList inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TbselectTopEducatorsList inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing attachToRoot true adds the tree to root. The parentless overload passes null and
        // false.
        return ViewDataBinding.<TbselectTopEducatorsList>inflateInternal(inflater, R.layout.tbselect_top_educators_list, root, attachToRoot, component);
    }

    @NonNull
    public static TbselectTopEducatorsList inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TbselectTopEducatorsList inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<TbselectTopEducatorsList>inflateInternal(inflater, R.layout.tbselect_top_educators_list, null, false, component);
    }

    public static TbselectTopEducatorsList bind(@NonNull View view) {
        // Uses the default component. The cast in the overload below holds only if the binding
        // created for the layout is this class.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TbselectTopEducatorsList bind(@NonNull View view, @Nullable Object component) {
        return (TbselectTopEducatorsList)bind(component, view, R.layout.tbselect_top_educators_list);
    }
}
