/*
 * Concrete binding for the last-chance offer card. mapBindings walks the inflated tree into nine
 * slots, with the root first and eight id-mapped views after it, and the private constructor hands
 * these to the base class in parameter order rather than slot order. There are no variables or
 * observed fields, so the only state is a dirty flag that invalidateAll sets and executeBindings
 * clears.
 */
package app.payment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.payment.R;

public class LastChanceOfferBindingImpl extends LastChanceOfferBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * -1 sets every bit, so the binding is pending from the start.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    static {
        viewsWithIds.put(R.id.title_tv, 1);
        viewsWithIds.put(R.id.percent_iv, 2);
        viewsWithIds.put(R.id.new_price_tv, 3);
        viewsWithIds.put(R.id.old_price_tv, 4);
        viewsWithIds.put(R.id.percentTv, 5);
        viewsWithIds.put(R.id.divider_dashed, 6);
        viewsWithIds.put(R.id.timer_iv, 7);
        viewsWithIds.put(R.id.last_chance_tv, 8);
    }

    public LastChanceOfferBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 is the root plus the eight registered ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view is updated here; clearing the flag is the whole pass.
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
        // Schedules executeBindings through the library after marking the binding dirty.
        requestRebind();
    }

    private LastChanceOfferBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered here: slot 6 (the dashed divider) is the first view argument and
        // slot 1 (the title) the last, to match the base constructor's parameters.
        super(bindingComponent, root, 0, (View) bindings[6], (TextView) bindings[8], (TextView) bindings[3],
                (TextView) bindings[4], (ImageView) bindings[2], (TextView) bindings[5], (ImageView) bindings[7],
                (TextView) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        // The root is kept privately only so its mapping tag can be cleared.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed (count 0), so no change is ever reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts every variable id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }
}
