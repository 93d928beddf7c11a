/*
 * Gives the remove-saved-item layout static inflate and bind entry points typed as
 * FragmentRemoveSavedItemBinding. All views and binding state come from RemoveSavedItemBinding
 * through the two-argument constructor. Each overload without a component adds DataBindingUtil's
 * default component and delegates onward. Every path thus reaches inflateInternal or the inherited
 * bind with the layout id fragment_remove_saved_item.
 */
package saved.databinding;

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
 * Binding of the layout fragment_remove_saved_item, the remove dialog's layout: a RemoveSavedItemBinding
 * (its buttons and texts found by id), as the dialog that inflates it takes it.
 */
public class FragmentRemoveSavedItemBinding extends RemoveSavedItemBinding {
    public FragmentRemoveSavedItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Hands both arguments to RemoveSavedItemBinding unchanged; this class adds no fields of
        // its own.
        super(bindingComponent, root);
    }

    @NonNull
    public static FragmentRemoveSavedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRemoveSavedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The return type assumes the binding created for this layout id is of this class. If it
        // is not, the call throws ClassCastException.
        return ViewDataBinding.<FragmentRemoveSavedItemBinding>inflateInternal(inflater, R.layout.fragment_remove_saved_item, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentRemoveSavedItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRemoveSavedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root gets no layout parameters
        // from a container.
        return ViewDataBinding.<FragmentRemoveSavedItemBinding>inflateInternal(inflater, R.layout.fragment_remove_saved_item, null, false, component);
    }

    public static FragmentRemoveSavedItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRemoveSavedItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binding an existing view follows the same rule: the cast fails if the binding made for
        // fragment_remove_saved_item is of another type.
        return (FragmentRemoveSavedItemBinding)bind(component, view, R.layout.fragment_remove_saved_item);
    }
}
