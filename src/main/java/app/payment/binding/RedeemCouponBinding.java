/*
 * Supplies the abstract type for the dilaog_coupon_code layout, with no view fields, and static
 * factories that inflate that layout or bind to a view already inflated from it. Overloads without
 * a component pull DataBindingUtil's default component and forward to the deprecated ones, which
 * give the layout id to ViewDataBinding.
 */
package app.payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.payment.R;

/**
 * Binding of the layout dilaog_coupon_code: its views and variables.
 */
public abstract class RedeemCouponBinding extends ViewDataBinding {
    /**
     * Passes the component, root and local field count straight to ViewDataBinding; subclasses
     * decide the count.
     */
    protected RedeemCouponBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static RedeemCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RedeemCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RedeemCouponBinding>inflateInternal(inflater, R.layout.dilaog_coupon_code, root, attachToRoot, component);
    }

    @NonNull
    public static RedeemCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, leaving the returned root detached.
     */
    @NonNull
    @Deprecated
    public static RedeemCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RedeemCouponBinding>inflateInternal(inflater, R.layout.dilaog_coupon_code, null, false, component);
    }

    public static RedeemCouponBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast throws ClassCastException if the binding found for the view is not a
     * RedeemCouponBinding.
     */
    @Deprecated
    public static RedeemCouponBinding bind(@NonNull View view, @Nullable Object component) {
        return (RedeemCouponBinding)bind(component, view, R.layout.dilaog_coupon_code);
    }
}
