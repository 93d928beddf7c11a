/*
 * Builds a WhyScholarshipBinding from an inflated root. mapBindings fills two slots: the root
 * ConstraintLayout at 0 and the RecyclerView with id why_scholarship_rv at 1. The constructor
 * passes slot 1 up, keeps the root, clears its tag and schedules one rebind. No data is bound, so
 * a rebind only resets mDirtyFlags.
 */
package app.scholarship.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.scholarship_module.R;

public class WhyScholarshipBindingImpl extends WhyScholarshipBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The only id mapped; it lands in slot 1, which the constructor passes up as the list.
        sViewsWithIds.put(R.id.why_scholarship_rv, 1);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WhyScholarshipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: one for the root and one for the single id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private WhyScholarshipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // The root is held only here, because the base class exposes just the list.
        mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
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
     * Nonzero means a rebind is pending; invalidateAll writes 1 and executeBindings writes 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
