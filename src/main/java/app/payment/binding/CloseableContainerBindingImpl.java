/*
 * Concrete binding for the closeable container layout. The public constructor has the data binding
 * library map the inflated tree into a three-slot array, and the private constructor reads slot 0
 * as the root ConstraintLayout and slots 1 and 2 as the close image and container. The layout has
 * no variables or observed fields, so binding work only resets a dirty flag.
 */
package app.payment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.payment.R;

public class CloseableContainerBindingImpl extends CloseableContainerBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots in the array mapBindings returns; slot 0 holds the root, so the ids
     * start at 1.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, so a fresh binding reports pending work; the constructor then
     * sets it to 1 through invalidateAll.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    static {
        viewsWithIds.put(R.id.close_iv, 1);
        viewsWithIds.put(R.id.container_cl, 2);
    }

    public CloseableContainerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 3 is the root plus the two ids registered in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private CloseableContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ConstraintLayout) bindings[2]);
        rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the tag removes the marker used while mapping; setRootTag then links the root
        // view to this binding so it can be looked up from the view.
        rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first rebind.
        invalidateAll();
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
