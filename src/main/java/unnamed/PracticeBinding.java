/*
 * Binds a layout of a constraint root and three views found by id, with no variables or observed
 * fields. mapBindings fills four slots. The private constructor passes slots 1 to 3 to the
 * superclass, keeps the root, and then calls invalidateAll. After that only dirtyFlags holds
 * state: 1 means a rebind is pending, executeBindings sets it to 0, and hasPendingBindings reads
 * it under the instance lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.dornerio.study_module.R;

public class PracticeBinding extends PracticeBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    static {
        // Only the root sits at index 0, so the views mapped by id start at 1 and the count is 4,
        // not the 6 used by the lessons and notes bindings.
        viewsWithIds.put(R.id.includeNetworkStates, 1);
        viewsWithIds.put(R.id.practice_rv, 2);
        viewsWithIds.put(R.id.topicsNavigationBtn, 3);
    }

    public PracticeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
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

    private PracticeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1], (RecyclerView) bindings[2], (MaterialButton) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, once every final field is assigned, because it triggers requestRebind.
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
