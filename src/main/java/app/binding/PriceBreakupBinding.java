/*
 * Finds seven price views by id and passes them, together with the root ConstraintLayout from slot
 * 0, to ExamStatusBinding. Unlike most classes here it keeps no root field of its own; the root
 * travels in the argument list as the fourth view. Nothing is bound, so the only state is the
 * dirty flag, which invalidateAll sets and executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.select.R;

public class PriceBreakupBinding extends ExamStatusBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * The ids take slots 1 to 7, and mapBindings is asked for 8 slots, the extra one being the
     * root.
     */
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.divider, 1);
        viewIdToIndex.put(R.id.item_price_tv, 2);
        viewIdToIndex.put(R.id.old_price_tv, 3);
        viewIdToIndex.put(R.id.offer_discount_tv, 4);
        viewIdToIndex.put(R.id.discounted_value_tv, 5);
        viewIdToIndex.put(R.id.total_price_tv, 6);
        viewIdToIndex.put(R.id.new_price_tv, 7);
    }

    private long dirtyFlags = -1;

    public PriceBreakupBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIdToIndex));
    }

    private PriceBreakupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: total_price_tv maps to slot 6, and bindings[6] is the last argument;
        // bindings[0], the root, is the fourth.
        super(bindingComponent, root, 0
                ,(TextView) bindings[5]
                ,(View) bindings[1]
                ,(TextView) bindings[2]
                ,(ConstraintLayout) bindings[0]
                ,(TextView) bindings[7]
                ,(TextView) bindings[4]
                ,(TextView) bindings[3]
                ,(TextView) bindings[6]
                );
        
        // Clears the tag through the rootLayout field before setRootTag attaches this binding to
        // root.
        this.rootLayout.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // Nothing is observed, so false is returned.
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
        // Returns true for any id without keeping the value.
        boolean variableSet = true;
            return variableSet;
    }
}
