/*
 * Binds a layout of a constraint root, a linear content layout and three views found by id, with
 * no variables or observed fields. mapBindings fills five slots. The private constructor passes
 * the states view, shimmer and list to the superclass and keeps the two layouts. dirtyFlags is the
 * only changing state. It starts at -1, invalidateAll sets it to 1 and asks for a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is non-zero.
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

public class NetworkSubjectBinding extends NetworkSubjectBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private final LinearLayout contentLayout;
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    static {
        // Indices 0 and 1 are the root and content layouts, so these three views take 2 to 4 and
        // the slot count is 5.
        viewsWithIds.put(R.id.includeNetworkStates, 2);
        viewsWithIds.put(R.id.subjectRv, 3);
        viewsWithIds.put(R.id.lessonShimmer, 4);
    }

    public NetworkSubjectBinding(DataBindingComponent bindingComponent, View root) {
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

    private NetworkSubjectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is cast to the shimmer and slot 3 to the list, following the id mapping above.
        super(bindingComponent, root, 0, (View) bindings[2], (ShimmerFrameLayout) bindings[4], (RecyclerView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every variable id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }
}
