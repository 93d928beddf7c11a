/*
 * Concrete binding for the StudyTabsBinding layout, which owns one child binding from an included
 * layout. mapBindings fills five slots, including the child binding built from the include inside
 * the shimmer frame. The constructor registers that child, and each rebind, pending check and
 * invalidation is passed on to it. Dirty bit 0x1 marks a change reported by the child, and 0x2
 * marks a full invalidation.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import binding.BR;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dornerio.study_module.R;

public class StudyTabsBindingImpl extends StudyTabsBinding  {

    /**
     * Array size 5: root 0, shimmer frame 1, include8 2, included binding 3, galveVanRv 4.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds;
    static {
        // The view in slot 1 holds one include of layout shimmer_study_tab_fragment, and that
        // include's binding goes to slot 3.
        sIncludes.setIncludes(1, new String[]{"shimmer_study_tab_fragment"}, new int[]{3}, new int[]{R.layout.shimmer_study_tab_fragment});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include8, 2);
        sViewsWithIds.put(R.id.galveVanRv, 4);
    }
    private long mDirtyFlags = -1L;

    public StudyTabsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private StudyTabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field id 0 for galveVanInclude.
        super(bindingComponent, root, 1
            , (View) bindings[2]
            , (IncludeBaseBinding) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[4]
            , (ShimmerFrameLayout) bindings[1]
            );
        this.containerCl.setTag(null);
        this.shimmerLayout.setTag(null);
        // Makes this binding the child's container, so the child's rebind requests go through this
        // binding.
        setContainedBinding(this.galveVanInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings in the same pass, after this binding's own flags are
        // cleared.
        ViewDataBinding.executeBindingsOn(galveVanInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending work here.
        if (galveVanInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well makes a full rebind reach the included layout too.
        galveVanInclude.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((IncludeBaseBinding) variable, variableId);
        }
        return false;
    }
    private boolean onViewModelChanged(IncludeBaseBinding ViewModel, int fieldId) {
        // Only a whole-object change sets bit 0x1 and returns true to ask for a rebind. Any other
        // field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }
}
