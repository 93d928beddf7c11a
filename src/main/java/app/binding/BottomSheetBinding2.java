/*
 * Finds the views of one layout by id, hands them to CategoryListBinding, and keeps the layout's
 * root LinearLayout for itself. A static table maps each view id to a slot in the array that
 * ViewDataBinding.mapBindings fills, and the private constructor casts each slot to its view type.
 * No variables or observable fields are bound, so a binding pass does nothing but clear the dirty
 * flag. The constructor marks everything dirty, requestRebind schedules a pass, and
 * executeBindings resets the flag to zero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.select.R;

public class BottomSheetBinding2 extends CategoryListBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Slot 0 is kept out of this table because it holds the root view, so the ids take slots 1 to
     * 8; close_iv lands in bindings[1] and is passed below as the ImageView argument.
     */
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.close_iv, 1);
        viewIdToIndex.put(R.id.bottom_sheet_cl, 2);
        viewIdToIndex.put(R.id.line, 3);
        viewIdToIndex.put(R.id.title_tv, 4);
        viewIdToIndex.put(R.id.subtitle_tv, 5);
        viewIdToIndex.put(R.id.emi_details_rv, 6);
        viewIdToIndex.put(R.id.continue_cl, 7);
        viewIdToIndex.put(R.id.cta_tv, 8);
    }

    private final LinearLayout bottomSheetLayout;

    /**
     * Starts as -1, with all bits set, so hasPendingBindings reports true before the first pass;
     * invalidateAll sets it to 1 and executeBindings sets it to 0.
     */
    private long dirtyFlags = -1;

    public BottomSheetBinding2(DataBindingComponent bindingComponent, View root) {
        // 9 is the slot count: the ids use slots 1 to 8, plus slot 0 for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIdToIndex));
    }

    private BottomSheetBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and argument order differ, and each cast throws ClassCastException if the
        // layout has a view of another type at that id.
        super(bindingComponent, root, 0
                ,(ConstraintLayout) bindings[2]
                ,(ImageView) bindings[1]
                ,(ConstraintLayout) bindings[7]
                ,(TextView) bindings[8]
                ,(RecyclerView) bindings[6]
                ,(View) bindings[3]
                ,(TextView) bindings[5]
                ,(TextView) bindings[4]
                );
        this.bottomSheetLayout = (LinearLayout) bindings[0];
        this.bottomSheetLayout.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written only under this lock, so a thread that invalidates and the
        // thread that runs executeBindings see the same value.
        synchronized(this) {
            dirtyFlags = 1;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 local fields to the superclass, so nothing is observed and no
        // change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // No variable is stored; true is returned for any id and any value, including null.
            return variableSet;
    }
}
