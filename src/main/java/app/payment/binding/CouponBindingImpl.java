/*
 * Wires a coupon layout that has no binding expressions. A static table maps view ids to slots,
 * mapBindings fills an array of views found under the root, and the private constructor hands
 * those slots to the base fields. Dirty flags only track whether a rebind is pending;
 * executeBindings clears them and applies nothing.
 */
package app.payment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.payment.R;

public class CouponBindingImpl extends CouponBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;
    /**
     * -1 sets every bit, so the binding counts as dirty until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings(){
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings(){
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    static {
        // There are no included layouts. Each id below maps to an index in the array that
        // mapBindings returns; for example, R.id.claim_tv maps to 5, and bindings[5] becomes
        // claimText.
        includes = null;
        (viewsWithIds = new SparseIntArray()).put(R.id.coupon_cl, 1);
        CouponBindingImpl.viewsWithIds.put(R.id.title_tv, 2);
        CouponBindingImpl.viewsWithIds.put(R.id.coupon_iv, 3);
        CouponBindingImpl.viewsWithIds.put(R.id.subtitle_tv, 4);
        CouponBindingImpl.viewsWithIds.put(R.id.claim_tv, 5);
        CouponBindingImpl.viewsWithIds.put(R.id.cross_iv, 6);
    }

    public CouponBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // 7 is the array size: slot 0 for the root plus the six id slots numbered 1 to 6.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includes, viewsWithIds));
    }

    private CouponBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view, 0, (TextView) bindings[5], (ConstraintLayout) bindings[1], (ImageView) bindings[3], (ImageView) bindings[6], (TextView) bindings[4], (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping, then setRootTag stores this binding on the root
        // view so it can be found from the view later.
        this.rootLayout.setTag((Object) null);
        this.setRootTag(view);
        // Marks the binding dirty and schedules the first executeBindings.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 1 is used, because the layout has no variables or observed fields.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
