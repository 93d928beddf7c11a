/*
 * Concrete binding for a terms-and-conditions row with a single text view. mapBindings fills two
 * slots, the root ConstraintLayout and the text view registered by id, and the text view is passed
 * to the base class. With no variables, a pass only clears the dirty flag.
 */
package app.payment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.payment.R;

public class TermsAndConditionsItemBindingImpl extends TermsAndConditionsItemBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * -1 marks the row pending until the first pass.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    static {
        // Slot 1 is the only id-mapped view; slot 0 is the root.
        viewsWithIds.put(R.id.terms_and_conditions_tv, 1);
    }

    public TermsAndConditionsItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 2 is the root plus the single registered id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view is updated; the pass only clears the flag.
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
            // Marks the row dirty, then schedules a rebind outside the lock.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private TermsAndConditionsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the mapping tag; setRootTag then links the root view to this binding.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields (count 0), so no change is ever reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
