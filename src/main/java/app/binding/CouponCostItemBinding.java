/*
 * Gives typed access to three views of item_total_cost_emi_standalone under a MaterialCardView
 * root, with no data expressions bound to them. mapBindings fills a four-slot array, and the
 * private constructor casts that array into fields. The static inflate and bind helpers reach that
 * constructor through ViewDataBinding. invalidateAll, executeBindings and hasPendingBindings share
 * the mDirtyFlags word under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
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
 * Binding of the layout item_total_cost_emi_standalone: its views found by id.
 */
public class CouponCostItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * total_amount_tv goes to slot 1, coupon_tv to 2 and linear_coupon to 3; slot 0 is the card
     * root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.total_amount_tv, 1);
        sViewsWithIds.put(R.id.coupon_tv, 2);
        sViewsWithIds.put(R.id.linear_coupon, 3);
    }

    @NonNull
    public final android.widget.TextView amountTv;
    @NonNull
    public final android.widget.TextView couponTv;
    /**
     * Typed as a plain View, so only View methods are available here without a further cast.
     */
    @NonNull
    public final android.view.View linearCoupon;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;
    /**
     * -1 sets all bits, so a pending rebind is reported until executeBindings runs.
     */
    private long mDirtyFlags = -1;

    public CouponCostItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the card root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CouponCostItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.amountTv = (android.widget.TextView) bindings[1];
        this.couponTv = (android.widget.TextView) bindings[2];
        this.linearCoupon = (android.view.View) bindings[3];
        // The card root from slot 0 stays private; only its tag is changed here.
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x1 instead of ORing it drops any other bit, which is the whole state
                // while only one flag is in use.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change notification can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag to 0 is the whole rebind; no view property is written.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static CouponCostItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CouponCostItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id decides what inflateInternal inflates, and the casts in the private
        // constructor rely on that layout's root and ids.
        return ViewDataBinding.<CouponCostItemBinding>inflateInternal(inflater, R.layout.item_total_cost_emi_standalone, root, attachToRoot, component);
    }

    @NonNull
    public static CouponCostItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CouponCostItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CouponCostItemBinding>inflateInternal(inflater, R.layout.item_total_cost_emi_standalone, null, false, component);
    }

    public static CouponCostItemBinding bind(@NonNull View view) {
        // Wraps an existing view of this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CouponCostItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (CouponCostItemBinding)bind(component, view, R.layout.item_total_cost_emi_standalone);
    }
}
