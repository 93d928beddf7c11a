/*
 * Gives the placement_support_description layout its own entry points while reusing
 * PlacementSupportBinding for the view lookup and rebinding. That layout is therefore expected to
 * carry the same recyclerView id and root frame. Only the static factories differ: they inflate or
 * bind against placement_support_description instead.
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
 * Binding of the layout placement_support_description: its views found by id.
 */
public class PlacementSupportDescription extends app.binding.PlacementSupportBinding {

    public PlacementSupportDescription(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The parent constructor maps views with its own id table and a count of 2, then tags the
        // root and requests the first rebind.
        super(bindingComponent, root);
    }

    @NonNull
    public static PlacementSupportDescription inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PlacementSupportDescription inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal builds the binding the mapper registers for
        // placement_support_description, and the generic type assumes that binding is this class.
        return ViewDataBinding.<PlacementSupportDescription>inflateInternal(inflater, R.layout.placement_support_description, root, attachToRoot, component);
    }

    @NonNull
    public static PlacementSupportDescription inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PlacementSupportDescription inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PlacementSupportDescription>inflateInternal(inflater, R.layout.placement_support_description, null, false, component);
    }

    public static PlacementSupportDescription bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PlacementSupportDescription bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the same mapping for views inflated from
        // placement_support_description.
        return (PlacementSupportDescription)bind(component, view, R.layout.placement_support_description);
    }
}
