/*
 * Abstract base binding for a test pass coupon row that holds a TestPassCouponItem and a
 * CouponItemListener and leaves their setters to subclasses; it publishes no views of its own.
 */
package app.databinding5;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.listeners.pass.CouponItemListener;

import com.dornerio.tbapp.models.mockTest.TestPassCouponItem;

public abstract class TestPassCouponBinding extends ViewDataBinding {

    protected TestPassCouponItem couponItem;
    protected CouponItemListener listener;

    protected TestPassCouponBinding(final Object bindingComponent, final View root,
        final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setListener(CouponItemListener p0);

    public abstract void setCouponItem(TestPassCouponItem p0);
}
