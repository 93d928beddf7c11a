/*
 * Resolves the views of the doubts layout in one pass, with the root ConstraintLayout in slot 0
 * and thirteen ids in slots 1 to 13. It gives them to the parent in the parent's parameter order.
 * After construction, a dirty flag guarded by the instance lock is the only state; executeBindings
 * clears it and changes no view.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.tb_super.R;

public class DoubtsBinding extends AbstractDoubtsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers come from this table: dot_1, dot_2 and dot_3 sit at 6, 9 and 12, each followed
     * by its text slot at 7, 10 and 13.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.divider, 1);
        sViewsWithIds.put(R.id.quick_resolution_tv, 2);
        sViewsWithIds.put(R.id.get_your_doubts_tv, 3);
        sViewsWithIds.put(R.id.doubt_clear_iv, 4);
        sViewsWithIds.put(R.id.component_cl, 5);
        sViewsWithIds.put(R.id.dot_1, 6);
        sViewsWithIds.put(R.id.text_1, 7);
        sViewsWithIds.put(R.id.view1, 8);
        sViewsWithIds.put(R.id.dot_2, 9);
        sViewsWithIds.put(R.id.text_2, 10);
        sViewsWithIds.put(R.id.view2, 11);
        sViewsWithIds.put(R.id.dot_3, 12);
        sViewsWithIds.put(R.id.text_3, 13);
    }

    public DoubtsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Fourteen slots hold indexes 0 through 13; a slot whose view is not found stays null, and
        // casting null succeeds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DoubtsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first view argument is slot 0, the root, which the parent stores as componentLayout;
        // component_cl from slot 5 comes second.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[11]
            );
        this.componentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly one bit, replacing whatever value was there, then asks the base
                // class to schedule executeBindings.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
