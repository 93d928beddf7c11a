/*
 * Binds a ConstraintLayout-rooted row to CheckableRowBinding's divider view and checkbox, which
 * mapBindings finds in slots 1 and 2 of a three-slot array. Construction clears the root tag,
 * registers this binding with setRootTag and calls invalidateAll, which schedules a rebind through
 * requestRebind. The only state is a dirty flag, and executeBindings clears it without touching
 * any view.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.test.R;

public class BottomDivFilterBinding extends CheckableRowBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.bottom_div, 1);
        viewIds.put(R.id.filter_checkbox, 2);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public BottomDivFilterBinding(DataBindingComponent bindingComponent, View root) {
        // Size 3 covers slot 0 for the root plus the two ids in viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    private BottomDivFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.view.View) bindings[1], (android.widget.CheckBox) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // The flag is set before requestRebind, so hasPendingBindings reports true until the
        // scheduled executeBindings runs.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id, and no variable value is kept.
        boolean variableSet = true;
            return variableSet;
    }
}
