/*
 * Binds the coupon row layout, which has no variables. The constructor collects six slots through
 * mapBindings, the root at 0 and the five id-mapped views at 1 to 5, passes them to the base class
 * and marks the binding dirty. executeBindings only clears that flag, since nothing is written to
 * the views.
 */
package passbinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_pass.R;

public class CouponBinding extends CouponBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coupon_apply_cl, 1);
        sViewsWithIds.put(R.id.tick_iv, 2);
        sViewsWithIds.put(R.id.coupon_code_tv, 3);
        sViewsWithIds.put(R.id.coupon_code_remove_tv, 4);
        sViewsWithIds.put(R.id.more_offer_tv, 5);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public CouponBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CouponBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base parameters take slots 1, 4, 3, 5 and 2, so the remove text is slot 4 and the tick
        // icon slot 2, as mapped in sViewsWithIds.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tag on the root once lookup is done.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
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

    /**
     * A full invalidation sets the single dirty flag to 1 and asks the base class to schedule
     * executeBindings, which resets it to 0.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * No observable fields are bound, so no change is ever reported.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
