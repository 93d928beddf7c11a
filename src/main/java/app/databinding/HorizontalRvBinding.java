/*
 * Binds a layout holding a RecyclerView and a NestedScrollableHost, passing both to
 * NestedRecyclerBaseBinding, which keeps only the RecyclerView. The ConstraintLayout root comes
 * from slot 0 and is kept in a private field. Construction ends by marking the binding dirty, and
 * executeBindings just clears that mark.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.tb_super.R;

public class HorizontalRvBinding extends NestedRecyclerBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // host is slot 1 and horizontalRv slot 2, so mapBindings needs 3 slots, counting the root
        // at 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.host, 1);
        sViewsWithIds.put(R.id.horizontalRv, 2);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public HorizontalRvBinding(@NonNull DataBindingComponent rootBindingComponent, @NonNull View root) {
        this(rootBindingComponent, root, ViewDataBinding.mapBindings(rootBindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private HorizontalRvBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // The RecyclerView goes first and the host second, reversing slot order to match the base
        // parameters.
        super(_bindingComponent, _root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[2], (com.dornerio.tbapp.libs.utils.NestedScrollableHost) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's binding tag comes before setRootTag, which then tags the root with
        // this binding.
        this.rootLayout.setTag(null);

        setRootTag(_root);
        invalidateAll();
    }

    // non-zero while a rebind is pending
    private long dirtyFlags = -1;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Always false: no observable fields are registered (local field count 0), so no field change
     * schedules a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
