/*
 * Abstract face of the dynamic_coupon_parent binding. Callers get the RecyclerView field plus
 * static inflate and bind methods, while a concrete subclass maps the views and runs the rebind
 * cycle. Each inflate variant ends in inflateInternal with the layout id, and each bind ends in
 * ViewDataBinding.bind. The overloads without a component pass DataBindingUtil's default.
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
 * Binding of the layout dynamic_coupon_parent: its views and variables.
 */
public abstract class DynamicCouponParentBinding extends ViewDataBinding {
    /**
     * Set once by the subclass constructor from the mapped views.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected DynamicCouponParentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.recyclerview.widget.RecyclerView recyclerView) {
        // Hands the local field count to ViewDataBinding before storing the view.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static DynamicCouponParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DynamicCouponParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates dynamic_coupon_parent and returns its binding, attached to root only when
        // attachToRoot is true.
        return ViewDataBinding.<DynamicCouponParentBinding>inflateInternal(inflater, R.layout.dynamic_coupon_parent, root, attachToRoot, component);
    }

    @NonNull
    public static DynamicCouponParentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DynamicCouponParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the caller places the returned root.
        return ViewDataBinding.<DynamicCouponParentBinding>inflateInternal(inflater, R.layout.dynamic_coupon_parent, null, false, component);
    }

    public static DynamicCouponParentBinding bind(@NonNull View view) {
        // Uses the default component to bind an existing view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DynamicCouponParentBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id checks that the view came from dynamic_coupon_parent.
        return (DynamicCouponParentBinding)bind(component, view, R.layout.dynamic_coupon_parent);
    }
}
