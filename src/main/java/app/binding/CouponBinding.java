/*
 * Binds the claimable-coupon layout. The public constructor has the data binding library collect
 * the layout's views into a seven-slot array. The private constructor then passes those views to
 * CouponBaseBinding in that class's parameter order. The layout has no variables, so binding only
 * clears the dirty flag that invalidateAll set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.select.R;

public class CouponBinding extends CouponBaseBinding {

    @SuppressWarnings("UnusedDeclaration")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root,
        // which the constructor reads without an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coupon_cl, 1);
        sViewsWithIds.put(R.id.title_tv, 2);
        sViewsWithIds.put(R.id.coupon_iv, 3);
        sViewsWithIds.put(R.id.subtitle_tv, 4);
        sViewsWithIds.put(R.id.claim_tv, 5);
        sViewsWithIds.put(R.id.cross_iv, 6);
    }

    /**
     * The value -1L sets every bit, so the binding counts as pending until the first
     * executeBindings runs.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public CouponBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CouponBinding(DataBindingComponent dataBindingComponent, View root, Object[] array) {
        // Slots are reordered to match the base constructor's parameters. Slot 5 is the claim
        // text, slot 1 the coupon layout, slots 3 and 6 the two images, slot 4 the subtitle and
        // slot 2 the title.
        super(dataBindingComponent, root, 0
                , (TextView) array[5]
                , (ConstraintLayout) array[1]
                , (ImageView) array[3]
                , (ImageView) array[6]
                , (TextView) array[4]
                , (TextView) array[2]
        );
        this.rootLayout = (ConstraintLayout) array[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (this.mDirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int n, Object o, int n1) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
