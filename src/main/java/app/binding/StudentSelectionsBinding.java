/*
 * Abstract data-binding type for the tbselect_our_top_educators_item layout that declares no view
 * fields of its own. Its static inflate and bind overloads return this abstract type. The forms
 * without a component pass DataBindingUtil's default component to the deprecated forms.
 * StudentSelectionsBindingImpl in this package is a concrete subclass.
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
 * Binding of the layout tbselect_our_top_educators_item: its views and variables.
 */
public abstract class StudentSelectionsBinding extends ViewDataBinding {
    /**
     * Passes _localFieldCount straight to ViewDataBinding; subclasses choose the count.
     */
    protected StudentSelectionsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static StudentSelectionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StudentSelectionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id decides which binding class is built; the type argument only fixes the
        // static result type.
        return ViewDataBinding.<StudentSelectionsBinding>inflateInternal(inflater, R.layout.tbselect_our_top_educators_item, root, attachToRoot, component);
    }

    @NonNull
    public static StudentSelectionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StudentSelectionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so the caller places the returned root.
        return ViewDataBinding.<StudentSelectionsBinding>inflateInternal(inflater, R.layout.tbselect_our_top_educators_item, null, false, component);
    }

    public static StudentSelectionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StudentSelectionsBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view inflated elsewhere; the cast holds only if the binding for this layout id
        // extends this class.
        return (StudentSelectionsBinding)bind(component, view, R.layout.tbselect_our_top_educators_item);
    }
}
