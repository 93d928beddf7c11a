/*
 * Binds the demo list layout, a root ConstraintLayout around one RecyclerView. mapBindings places
 * the root in slot 0 and demo_list_rv in slot 1, and the private constructor passes the
 * RecyclerView to BaseDemoListBinding, where it becomes demoList. The only state is dirtyFlags: -1
 * after construction, 1 after invalidateAll, and 0 after executeBindings, which touches no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.select.R;

public class DemoListBinding extends BaseDemoListBinding  {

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
        // demo_list_rv is the only id-mapped view; it gets slot 1 because slot 0 is reserved for
        // the root.
        viewIdMap.put(R.id.demo_list_rv, 1);
    }
    private final ConstraintLayout rootLayout;

    // dirty flag
    private long dirtyFlags = -1;

    public DemoListBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root in slot 0 and demo_list_rv in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }
    private DemoListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the marker tag that mapBindings used on the root, then records this binding on it
        // with setRootTag.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Placed after all fields are assigned; requestRebind inside it schedules the first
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
            // True whenever invalidateAll has run since the last executeBindings, or before the
            // first execution, because dirtyFlags starts at -1.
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
