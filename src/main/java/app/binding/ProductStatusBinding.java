/*
 * Binds the product status layout. mapBindings fills five slots (slot 0 the root ConstraintLayout,
 * slots 1 to 4 id-mapped views), and the private constructor hands all five to
 * BaseProductStatusBinding, so no root field is declared here. dirtyFlags is the only state:
 * invalidateAll sets it to 1 and requests a rebind, and executeBindings clears it without updating
 * any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.select.R;

public class ProductStatusBinding extends BaseProductStatusBinding  {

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
        // Slots 1 to 4 go in layout order: product_name_tv, status_cl, status_tv, cost_tv.
        viewIdMap.put(R.id.product_name_tv, 1);
        viewIdMap.put(R.id.status_cl, 2);
        viewIdMap.put(R.id.status_tv, 3);
        viewIdMap.put(R.id.cost_tv, 4);
    }

    // dirty flag
    private long dirtyFlags = -1;

    public ProductStatusBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }
    private ProductStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slot 4 (cost_tv) first,
        // then slots 1, 2 and 3, and the root from slot 0 last.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[0]
            );
        // actionLayout is an inherited field; its tag is cleared before setRootTag attaches this
        // binding to root.
        this.actionLayout.setTag(null);
        this.setRootTag(root);
        // Comes after the tags are handled, so the scheduled rebind starts from a complete
        // binding.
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
