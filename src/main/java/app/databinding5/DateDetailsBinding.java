/*
 * Binds a layout of two text views that has no data variables. The ids bar_graph and date_details
 * fill slots 1 and 2, the root fills slot 0, and the parent constructor receives the two text
 * views. Because nothing is bound, a rebind only clears the dirty word.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

public class DateDetailsBinding extends TwoTextBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Two ids plus the root slot give the count of 3 passed to mapBindings.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.bar_graph, 1);
        VIEW_IDS.put(R.id.date_details, 2);
    }

    /**
     * Starts at -1 so the binding reports pending before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    private final ConstraintLayout root;


    public DateDetailsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, INCLUDES, VIEW_IDS));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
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

    private DateDetailsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1 goes first and slot 2 second. Both views must be TextViews, or the cast throws
        // ClassCastException.
        super(bindingComponent, view, 0, (TextView) bindings[1], (TextView) bindings[2]);
        this.root = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag before setRootTag attaches this binding to view.
        this.root.setTag(null);
        setRootTag(view);
        // Sets the flag to 1 and schedules a rebind, which then clears it.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
