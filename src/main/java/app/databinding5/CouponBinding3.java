/*
 * Abstract base binding for a coupon row that holds a CouponListener and a CouponItem and leaves
 * both setters to subclass implementations; it publishes no views of its own.
 */
package app.databinding5;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import coupon3.CouponListener;

import com.dornerio.tbapp.models.viewType.CouponItem;

public abstract class CouponBinding3 extends ViewDataBinding {

    protected CouponListener couponListener;
    protected CouponItem couponItem;

    protected CouponBinding3(final Object bindingComponent, final View root,
        final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setListener(CouponListener p0);

    public abstract void setCouponItem(CouponItem p0);
}
