/*
 * Binds a layout that holds just one RecyclerView inside a ConstraintLayout root. The list goes to
 * RecyclerOnlyBinding, and the root is kept here. With no variables, a rebind only resets
 * dirtyFlags.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dornerio.tbapp.select.R;

public class SelectionsBinding extends RecyclerOnlyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    static {
        // The list takes slot 1, and the root always takes slot 0, so mapBindings is given 2.
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.tbselect_selections_rv, 1);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public SelectionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIds));
    }
    private SelectionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 must hold a RecyclerView, or the cast fails during construction.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's layout tag is cleared once mapping is done. setRootTag keeps the link to this
        // binding under a separate key.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The -1 from the field declaration is replaced by bit 0x1, so hasPendingBindings
                // is true until executeBindings zeroes it.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
            return variableSet;
    }
}
