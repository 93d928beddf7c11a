/*
 * Binds a layout of a constraint root and a linear body plus four views found by id, with no
 * variables or observed fields. The public constructor lets mapBindings fill six slots. The
 * private constructor splits them between the base class fields and its own two layouts. From then
 * on only dirtyFlags changes: invalidateAll sets it to 1 and requests a rebind, executeBindings
 * resets it to 0, and hasPendingBindings is true while it is non-zero.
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
import com.google.android.material.button.MaterialButton;
import com.dornerio.study_module.R;

public class LessonsBinding extends LessonsBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private final LinearLayout bodyLayout;
    private final ConstraintLayout contentLayout;
    private long dirtyFlags = -1;

    static {
        // Slots 0 and 1 hold the root and body layouts, so the views mapped by id take slots 2 to
        // 5 and mapBindings is given 6.
        viewsWithIds.put(R.id.includeNetworkStates, 2);
        viewsWithIds.put(R.id.lessonsRv, 3);
        viewsWithIds.put(R.id.lessonShimmer, 4);
        viewsWithIds.put(R.id.topicsNavigationBtn, 5);
    }

    public LessonsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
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

    private LessonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order is not the argument order: slot 4 is cast to the shimmer before slot 3 is
        // cast to the list.
        super(bindingComponent, root, 0, (View) bindings[2], (ShimmerFrameLayout) bindings[4], (RecyclerView) bindings[3], (MaterialButton) bindings[5]);
        this.contentLayout = (ConstraintLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.bodyLayout = (LinearLayout) bindings[1];
        this.bodyLayout.setTag(null);
        setRootTag(root);
        // Runs last, once every final field is assigned, because it sets the dirty flag and calls
        // requestRebind.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
