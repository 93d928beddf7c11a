/*
 * Binds a layout whose root ConstraintLayout wraps the teachers RecyclerView. mapBindings puts the
 * root in slot 0 and tbselect_know_your_teachers_rv in slot 1, and the private constructor hands
 * the RecyclerView to KnowTeachersBinding, which stores it as teachersList. dirtyFlags starts at
 * -1, is set to 1 by invalidateAll and is reset to 0 by executeBindings, which binds no data.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.select.R;

public class KnowTeachersRowBinding extends KnowTeachersBinding  {

    /**
     * The static includes map, used by the constructor calls.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    /**
     * The static map declares all Views with IDs that are included in
     * this DataBinding class' output.
     */
    private static final SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // The RecyclerView is the only id-mapped view; slot 1 is used because slot 0 holds the
        // root.
        viewIdMap.put(R.id.tbselect_know_your_teachers_rv, 1);
    }
    private final ConstraintLayout rootLayout;

    // dirty flag
    private long dirtyFlags = -1;

    public KnowTeachersRowBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots, enough for the root and the single mapped RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }
    private KnowTeachersRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Removes the marker tag mapBindings relied on, then setRootTag records this binding on
        // the root view.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Must follow the field assignments, since requestRebind schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true until the first executeBindings, because dirtyFlags is never 0 before
            // then.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
        }
        requestRebind();
    }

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
