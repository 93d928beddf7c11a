/*
 * Abstract base for bindings that carry a coupon item and a coupon listener. Subclasses decide how
 * setting either one updates views. The getters return the protected fields directly.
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

/**
 * Base of the bindings that share these views: IHaveCouponItemBinding.
 */
public abstract class ReportIssueDao extends ViewDataBinding {
    /**
     * Written by the subclass's setCouponItem and read back by getCouponItem. It stays null until
     * then.
     */
    @Nullable
    protected com.dornerio.tbapp.models.viewType.CouponItem couponItem;

    @Nullable
    protected ui.coupon.CouponItemListener couponListener;

    protected ReportIssueDao(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Subclasses must assign couponItem here for getCouponItem to return the new value.
     */
    public abstract void setCouponItem(@Nullable com.dornerio.tbapp.models.viewType.CouponItem couponItem);

    @Nullable
    public com.dornerio.tbapp.models.viewType.CouponItem getCouponItem() {
        return couponItem;
    }

    /**
     * getListener reads couponListener, so an implementation has to store the argument in that
     * field.
     */
    public abstract void setListener(@Nullable ui.coupon.CouponItemListener listener);

    @Nullable
    public ui.coupon.CouponItemListener getListener() {
        return couponListener;
    }
}
