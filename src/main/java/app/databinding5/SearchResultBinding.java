/*
 * Binds a search result layout that is only a RecyclerView inside a root ConstraintLayout, with no
 * data variables. The list is slot 1 and the root slot 0. The parent constructor receives the
 * list, and this class keeps the root for itself.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.R;

public class SearchResultBinding extends RecyclerBinding3 {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // This single id plus the root slot gives the count of 2 passed to mapBindings.
        VIEW_IDS.put(R.id.searchResultRv, 1);
    }

    /**
     * Non-zero means a rebind is pending. The start value of -1 makes a fresh binding report
     * pending.
     */
    private long mDirtyFlags = -1L;

    private final ConstraintLayout root;


    public SearchResultBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, INCLUDES, VIEW_IDS));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no variables to apply, so a rebind only resets the flag.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private SearchResultBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1 must be a RecyclerView, or the cast throws ClassCastException.
        super(bindingComponent, view, 0, (RecyclerView) bindings[1]);
        this.root = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag before setRootTag attaches this binding to view.
        this.root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
