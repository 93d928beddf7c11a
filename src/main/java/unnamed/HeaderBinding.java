/*
 * Binds a Shimmer root that wraps a constraint layout, which holds an included layout and a view
 * found by id. Unlike the flat bindings, it owns a child binding. A change in the child marks this
 * binding dirty through onFieldChange and onChildChanged. executeBindings clears its own flags and
 * then runs the child, and hasPendingBindings and invalidateAll both reach the child too.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dornerio.study_module.R;

public class HeaderBinding extends HeaderBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    static {
        // The view at index 1 holds one included layout whose binding fills slot 2. The header
        // view mapped by id takes slot 3, so mapBindings needs 4 slots.
        includes.setIncludes(1, new String[]{"shimmer_study_tab_fragment"}, new int[]{2}, new int[]{R.layout.shimmer_study_tab_fragment});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.headerView, 3);
    }

    public HeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private boolean onChildChanged(IncludeBaseBinding child, int childId) {
        // Only a change reported for BindingIds.Fields.all counts, and returning true lets the
        // base class schedule a rebind. Any other id is ignored.
        if (childId == BindingIds.Fields.all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int variableId) {
        switch (localFieldId) {
            case 0:
                return onChildChanged((IncludeBaseBinding) object, variableId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.headerInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // This check runs outside the lock, and pending work in the child alone is enough to
        // return true.
        if (this.headerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full invalidation, apart from bit 1 for a child change, so a later
            // child change makes the flags 2 | 1 = 3.
            this.dirtyFlags = 2;
        }
        this.headerInclude.invalidateAll();
        requestRebind();
    }

    private HeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (View) bindings[3], (IncludeBaseBinding) bindings[2], (ShimmerFrameLayout) bindings[0]);
        setContainedBinding(this.headerInclude);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.shimmer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
