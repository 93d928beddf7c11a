/*
 * Binds a layout of a constraint root, a linear body and three views found by id, with no
 * variables or observed fields. mapBindings fills five slots. The private constructor gives the
 * states view, shimmer and list to the base class and keeps the two layouts. invalidateAll sets
 * dirtyFlags to 1 and asks for a rebind, and executeBindings resets it to 0. hasPendingBindings is
 * true while it is non-zero, which includes the starting value of -1.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dornerio.study_module.R;

public class SubjectsBinding extends SubjectsBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private final LinearLayout bodyLayout;
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    static {
        // Indices 0 and 1 belong to the root and body, so these views take 2 to 4 and the slot
        // count is 5.
        viewsWithIds.put(R.id.includeNetworkStates, 2);
        viewsWithIds.put(R.id.subjectRv, 3);
        viewsWithIds.put(R.id.lessonShimmer, 4);
    }

    public SubjectsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    private SubjectsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is cast to the shimmer and slot 3 to the subjects list, following the id mapping
        // above.
        super(bindingComponent, root, 0, (View) bindings[2], (ShimmerFrameLayout) bindings[4], (RecyclerView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bodyLayout = (LinearLayout) bindings[1];
        this.bodyLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any variable id and stores nothing, because the binding has no variables.
        boolean variableSet = true;
            return variableSet;
    }
}
