/*
 * Wraps a layout whose root is a MaterialCardView and hands its four id-tagged views, found in one
 * scan of the view tree, to the CouponBaseBinding constructor. No variables or observed fields are
 * bound. The dirty flag only records whether invalidateAll has run since the last executeBindings,
 * and a rebind changes no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.select.R;

public class CouponBinding2 extends CouponBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each layout id maps to a slot in the array that mapBindings returns. Slot 0 holds the
        // root, so these ids fill slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.total_text_tv, 1);
        sViewsWithIds.put(R.id.total_amount_tv, 2);
        sViewsWithIds.put(R.id.linear_coupon, 3);
        sViewsWithIds.put(R.id.coupon_tv, 4);
    }
    // views
    @NonNull
    private final MaterialCardView rootCard;

    /**
     * Starts as -1, with all bits set. The constructor's invalidateAll sets it to 1, and
     * executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;

    public CouponBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CouponBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the alphabetical order of the layout ids, not slot order: coupon_tv
        // (slot 4) comes first and total_text_tv (slot 1) last.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootCard = (MaterialCardView) bindings[0];
        this.rootCard.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables are declared, so nothing is stored, yet every call reports the variable as
        // set.
        boolean variableSet = true;
            return variableSet;
    }
}
