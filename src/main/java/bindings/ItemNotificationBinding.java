/*
 * Builds the binding object for item_notification rows, either by inflating that layout or by
 * taking a view that is already inflated, and returns it typed as ItemNotificationBinding. The
 * class keeps no state of its own, so every view reference and all rebinding stay in the
 * superclass.
 */
package bindings;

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
 * Binding of the layout item_notification: a notification row, its views found by id as
 * ProgressCardBaseBinding (the type NotificationViewHolder binds) finds them.
 */
public class ItemNotificationBinding extends app.databinding5.ProgressCardBaseBinding {

    /**
     * Forwards both arguments unchanged. This class looks up no views itself.
     */
    public ItemNotificationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }

    @NonNull
    public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component, which an app can replace through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes this layout's id, so inflateInternal inflates item_notification and returns its
        // binding, typed by the explicit type argument.
        return ViewDataBinding.<ItemNotificationBinding>inflateInternal(inflater, R.layout.item_notification, root, attachToRoot, component);
    }

    @NonNull
    public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Works like the four-argument form with no parent and no attaching, so the new root gets
        // no layout params from a container.
        return ViewDataBinding.<ItemNotificationBinding>inflateInternal(inflater, R.layout.item_notification, null, false, component);
    }

    public static ItemNotificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemNotificationBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells bind which binding to build for view. The cast assumes that binding
        // is this type.
        return (ItemNotificationBinding)bind(component, view, R.layout.item_notification);
    }
}
