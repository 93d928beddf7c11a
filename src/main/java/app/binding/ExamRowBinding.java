/*
 * Binds an exam row layout with a ConstraintLayout nested inside a root ConstraintLayout.
 * mapBindings fills seven slots (slot 0 the outer root, slot 1 the inner layout, slots 2 to 6
 * id-mapped views), and the private constructor forwards slots 1 to 6 to ExamItemBinding.
 * dirtyFlags is the only state: invalidateAll sets it to 1 and requests a rebind, and
 * executeBindings clears it without touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.select.R;

public class ExamRowBinding extends ExamItemBinding  {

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
        // Slot 1 has no id entry here; the constructor reads the inner ConstraintLayout from it.
        viewIdMap.put(R.id.demo_tag, 2);
        viewIdMap.put(R.id.bottom_divider, 3);
        viewIdMap.put(R.id.indexTV, 4);
        viewIdMap.put(R.id.nameTV, 5);
        viewIdMap.put(R.id.examArrow, 6);
    }
    private final ConstraintLayout rootContainer;

    // dirty flag
    private long dirtyFlags = -1;

    public ExamRowBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots, 0 to 6, covering the root, the inner layout and the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }
    private ExamRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[3]
            , (ConstraintLayout) bindings[1]
            , (View) bindings[2]
            , (ImageView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        // rootLayout is the inner layout from slot 1, stored by ExamItemBinding. Its tag is
        // cleared here along with the outer root's.
        this.rootLayout.setTag(null);
        this.rootContainer = (ConstraintLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.setRootTag(root);
        // Runs after both tags are cleared and the root tag is set, so the first rebind is
        // scheduled only on a complete binding.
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
            // Nonzero from construction (-1, then 1) until executeBindings resets it to 0.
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
            // Returns true for any variable id without keeping the value.
            return variableSet;
    }
}
