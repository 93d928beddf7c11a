/*
 * Ties a search layout to its views and to two included child layouts, whose bindings it keeps in
 * step with its own. The constructor gets six slots from mapBindings, passes them to
 * AbstractSearchBinding, and registers two inherited child bindings as contained. invalidateAll,
 * executeBindings and hasPendingBindings then each forward to those children, and onFieldChange
 * sets one dirty bit per observed child change.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.test.BR;

import com.dornerio.tbapp.test.R;

public class PypSearchBinding2 extends AbstractSearchBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root at index 0 contains both includes, which take slots 2 and 3 in the order their
        // layout names are listed.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Layouts included under the root view, with their binding indexes
        sIncludes.setIncludes(
                0,
                new String[]{"pyp_search_result_card", "pyp_search_no_result"},
                new int[]{2, 3},
                new int[]{R.layout.pyp_search_result_card,
                        R.layout.pyp_search_no_result});
        // Plain ids get the remaining slots, so slots 1, 4 and 5 hold the loading view, the
        // SearchView and the RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_loading, 1);
        sViewsWithIds.put(R.id.pyp_search_box, 4);
        sViewsWithIds.put(R.id.search_term_rv, 5);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 at once.
     * Bit 0x1 marks a change in the list include and 0x2 a change in the no-result include.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final ConstraintLayout rootLayout;

    public PypSearchBinding2(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PypSearchBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (View) bindings[1]
                , (TwoTextBaseBinding) bindings[3]
                , (SearchView) bindings[4]
                , (TwoListBaseBinding) bindings[2]
                , (RecyclerView) bindings[5]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(emptyStateBinding);
        setContainedBinding(progressBarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTwoListBinding((TwoListBaseBinding) object, fieldId);
            case 1:
                return onChangeSearchNoResult((TwoTextBaseBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTwoListBinding(TwoListBaseBinding object, int fieldId) {
        // Only a whole-object change (BR._all) counts. A change to a single property returns false
        // and leaves the flags as they are.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSearchNoResult(TwoTextBaseBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the same lock that the change handlers use keeps this 64-bit write from
        // interleaving with their updates. The children then run their own pending bindings.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(progressBarBinding);
        ViewDataBinding.executeBindingsOn(emptyStateBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child makes the whole binding pending, even when this binding's
        // own flags are 0.
        if (progressBarBinding.hasPendingBindings()) {
            return true;
        }
        if (emptyStateBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies outside the two child bits, so it marks a full rebind rather than one child
            // change. Both children are invalidated before the rebind is requested.
            mDirtyFlags = 0x4L;
        }
        progressBarBinding.invalidateAll();
        emptyStateBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
