/*
 * Concrete binding for a pay-in-parts option row whose root is a LinearLayout, not a
 * ConstraintLayout. mapBindings fills seven slots, and the constructor passes slots 6, 1, 3, 5, 2
 * and 4 to the base class in that order. There are no variables or observed fields, so binding
 * only toggles a dirty flag.
 */
package app.payment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.payment.R;

public class PayInPartsOptionBindingImpl extends PayInPartsOptionBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * All bits set at start, so the row reports pending work until its first pass.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    static {
        viewsWithIds.put(R.id.pay_in_parts_option_cl, 1);
        viewsWithIds.put(R.id.select_option_iv, 2);
        viewsWithIds.put(R.id.pay_in_tv, 3);
        viewsWithIds.put(R.id.tv_instalment_rate, 4);
        viewsWithIds.put(R.id.price_tv, 5);
        viewsWithIds.put(R.id.frequency_tv, 6);
    }

    public PayInPartsOptionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the root plus the six registered ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // A pass writes nothing to the views; it only clears the flag.
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means pending; the flag is set only by the initializer and invalidateAll.
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the row dirty and asks the library to schedule executeBindings.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private PayInPartsOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[6], (ConstraintLayout) bindings[1],
                (TextView) bindings[3], (TextView) bindings[5], (ImageView) bindings[2], (TextView) bindings[4]);
        // The cast must match the layout's root element, or construction throws
        // ClassCastException.
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields (count 0), so nothing can report a change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Every id is accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }
}
