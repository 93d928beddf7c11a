/*
 * Binds the layout dynamic_coupon_item as a PassTitleBinding, passing its views to that class's
 * constructor instead of holding them here. mapBindings puts the root LinearLayout in slot 0 and
 * five id-tagged views in slots 1 to 5. The private constructor casts those and hands them to the
 * base constructor in its argument order, then keeps the root itself. No data is bound, so rebinds
 * only reset the dirty flags.
 */
package app.payment.binding;

import android.util.SparseIntArray;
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
 * Binding of the layout dynamic_coupon_item (a coupon row of the coupon sheet): its views found by id.
 */
public class CouponOfferBinding extends PassTitleBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 are read in the super call below, and each slot's number fixes which
        // argument position its view lands in.
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.subtitleText, 2);
        sViewsWithIds.put(R.id.price_tv, 3);
        sViewsWithIds.put(R.id.logo_iv, 4);
        sViewsWithIds.put(R.id.actionText, 5);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public CouponOfferBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6: the root at 0 plus slots 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CouponOfferBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor: slot 1 as a MaterialTextView, slots 2 and 3
        // as TextView, slot 4 as ImageView, then null, which no slot of this layout supplies, then
        // slot 5; a view of another type under one of these ids makes its cast throw.
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , null
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked the root, then setRootTag stores this binding on it for later
        // lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // With zero local fields given to super, no observable change reaches here, so no rebind
        // follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Takes no variables: returns true for any id and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static CouponOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CouponOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CouponOfferBinding>inflateInternal(inflater, R.layout.dynamic_coupon_item, root, attachToRoot, component);
    }

    @NonNull
    public static CouponOfferBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CouponOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CouponOfferBinding>inflateInternal(inflater, R.layout.dynamic_coupon_item, null, false, component);
    }

    public static CouponOfferBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CouponOfferBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts whatever binding DataBindingUtil returns for the view and dynamic_coupon_item to
        // this class.
        return (CouponOfferBinding)bind(component, view, R.layout.dynamic_coupon_item);
    }
}
