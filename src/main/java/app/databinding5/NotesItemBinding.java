/*
 * Declares the binding type for purchased_course_super_title_item, with no fields of its own, and
 * gives callers static inflate and bind methods. Each overload uses either DataBindingUtil's
 * default component or the one passed in. It then hands the layout id to ViewDataBinding, which
 * builds the concrete subclass and returns it cast to this type.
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
 * Binding of the layout purchased_course_super_title_item: its views and variables.
 */
public abstract class NotesItemBinding extends ViewDataBinding {
    protected NotesItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // _localFieldCount is passed straight to ViewDataBinding to size its observed-field slots.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static NotesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NotesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<NotesItemBinding>inflateInternal(inflater, R.layout.purchased_course_super_title_item, root, attachToRoot, component);
    }

    @NonNull
    public static NotesItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NotesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root is not attached and has no layout params from a
        // container.
        return ViewDataBinding.<NotesItemBinding>inflateInternal(inflater, R.layout.purchased_course_super_title_item, null, false, component);
    }

    public static NotesItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NotesItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view was inflated from purchased_course_super_title_item.
        return (NotesItemBinding)bind(component, view, R.layout.purchased_course_super_title_item);
    }
}
