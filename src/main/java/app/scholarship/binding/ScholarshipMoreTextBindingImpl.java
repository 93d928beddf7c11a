/*
 * Builds a ScholarshipMoreTextBinding by walking the inflated root into a two-slot array. Slot 0
 * is the root ConstraintLayout and slot 1 is the text view found by id. The constructor stores
 * both, clears the root's tag and calls invalidateAll, which sets mDirtyFlags and schedules a
 * rebind. No data is bound, so the rebind only resets the flag.
 */
package app.scholarship.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.scholarship_module.R;

public class ScholarshipMoreTextBindingImpl extends ScholarshipMoreTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * success_more_tv is the only id mapped, and it lands in slot 1, the slot the constructor
     * passes up as successMoreTv.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.success_more_tv, 1);
    }
    private final ConstraintLayout mboundView0;

    public ScholarshipMoreTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: one for the root and one for the single id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ScholarshipMoreTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        // The root is held only here, because the base class exposes just the text view.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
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

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false ;
    }
    /**
     * Nonzero means a rebind is pending; it starts all-ones, invalidateAll writes 1 and
     * executeBindings writes 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
