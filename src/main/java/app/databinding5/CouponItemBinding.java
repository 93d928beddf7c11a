/*
 * Binds a coupon list item that has no data variables. One pass finds five views by id, plus the
 * root at slot 0, for six slots, and the parent constructor receives them in its own argument
 * order. Rebinding only clears a dirty word.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

public class CouponItemBinding extends ConstraintBinding2 {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Holds the slots 1 to 5 for the coupon views. Adding an id here means raising the count of 6
     * that the public constructor passes to mapBindings.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.coupon_icon_iv, 1);
        VIEW_IDS.put(R.id.coupon_icon_tick_iv, 2);
        VIEW_IDS.put(R.id.coupon_title_tv, 3);
        VIEW_IDS.put(R.id.coupon_applied_title_tv, 4);
        VIEW_IDS.put(R.id.remove_item_tv, 5);
    }

    /**
     * Non-zero means a rebind is pending. The start value of -1 makes a fresh binding report
     * pending at once.
     */
    private long mDirtyFlags = -1L;


    public CouponItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, INCLUDES, VIEW_IDS));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private CouponItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The casts must agree with VIEW_IDS. Slot 4 is the applied title, slots 1 and 2 are the
        // icons, and slot 0, the root, is the ConstraintLayout argument.
        super(bindingComponent, view, 0, (TextView) bindings[4], (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (ConstraintLayout) bindings[0], (TextView) bindings[5]);
        // Clears the plain tag on the parent's container before setRootTag attaches this binding
        // to view.
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
