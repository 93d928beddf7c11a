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
    @Nullable
    protected com.dornerio.tbapp.models.viewType.CouponItem mCouponItem;

    @Nullable
    protected coupon.CouponItemListener mListener;

    protected ReportIssueDao(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setCouponItem(@Nullable com.dornerio.tbapp.models.viewType.CouponItem couponItem);

    @Nullable
    public com.dornerio.tbapp.models.viewType.CouponItem getCouponItem() {
        return mCouponItem;
    }

    public abstract void setListener(@Nullable coupon.CouponItemListener listener);

    @Nullable
    public coupon.CouponItemListener getListener() {
        return mListener;
    }
}
