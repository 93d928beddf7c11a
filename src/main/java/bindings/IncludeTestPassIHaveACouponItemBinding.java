/*
 * Binds the include_test_pass_i_have_a_coupon_item layout and makes its whole root clickable for a
 * coupon item. setTestPassCoupon and setHandler store their value in inherited fields, mark the
 * binding dirty and request a rebind. executeBindings then gives the root a click handler that
 * calls the listener with the coupon, or removes it while either value is null. The two text views
 * found by id are passed to the superclass and are not written here.
 */
package bindings;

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
 * Binding of the layout include_test_pass_i_have_a_coupon_item: its views found by id.
 */
public class IncludeTestPassIHaveACouponItemBinding extends app.databinding5.AbstractTestPassCouponBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These ids map to bindings slots 1 and 2; slot 0 is the root ConstraintLayout.
        sViewsWithIds.put(R.id.i_have_coupon_code_tv, 1);
        sViewsWithIds.put(R.id.coupon_code_tv, 2);
    }

    /**
     * A single bit, 0x1, serves invalidation and both setters, so the bind cannot tell which value
     * changed and redoes all its work each time.
     */
    private long mDirtyFlags = -1;

    public IncludeTestPassIHaveACouponItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root and the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private IncludeTestPassIHaveACouponItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root and both text views go to the superclass, and its two remaining slots get null.
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2]
            , null, null);
        // Drops the tag used to find the root before setRootTag stores this binding on the root
        // view.
        this.rootLayout.setTag(null);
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
        return false;
    }

    @Override
    public void setTestPassCoupon(@Nullable com.dornerio.tbapp.models.mockTest.TestPassCouponItem testPassCoupon) {
        this.testPassCoupon = testPassCoupon;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The handler is rebuilt only in the scheduled executeBindings, not here.
        requestRebind();
    }

    @Override
    public void setHandler(@Nullable app.listeners.pass.CouponItemListener handler) {
        this.handler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read, since one bit leaves nothing to choose
            // between.
            mDirtyFlags = 0;
        }
        final com.dornerio.tbapp.models.mockTest.TestPassCouponItem coupon = testPassCoupon;
        final app.listeners.pass.CouponItemListener listener = handler;
        // Captures the coupon and listener as they are now; if either is null the root has no
        // click handler and a tap on it does nothing.
        rootLayout.setOnClickListener(coupon == null || listener == null ? null : v -> listener.onCouponClick(v, coupon));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is reported as set, but nothing is stored; the typed setters are the only way
        // values get in.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static IncludeTestPassIHaveACouponItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeTestPassIHaveACouponItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<IncludeTestPassIHaveACouponItemBinding>inflateInternal(inflater, R.layout.include_test_pass_i_have_a_coupon_item, root, attachToRoot, component);
    }

    @NonNull
    public static IncludeTestPassIHaveACouponItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeTestPassIHaveACouponItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so no parent layout params are applied and the view is not
        // attached.
        return ViewDataBinding.<IncludeTestPassIHaveACouponItemBinding>inflateInternal(inflater, R.layout.include_test_pass_i_have_a_coupon_item, null, false, component);
    }

    public static IncludeTestPassIHaveACouponItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeTestPassIHaveACouponItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout; the cast relies on the view really
        // coming from include_test_pass_i_have_a_coupon_item.
        return (IncludeTestPassIHaveACouponItemBinding)bind(component, view, R.layout.include_test_pass_i_have_a_coupon_item);
    }
}
