/*
 * Concrete binding for the terms-and-conditions sheet. mapBindings fills seven slots: the root in
 * slot 0, a content ConstraintLayout in slot 1 that is not registered by id here, and five
 * id-mapped views in slots 2 to 6, including the RecyclerView. Slot 1 is held privately only so
 * its tag can be cleared; binding itself only resets a dirty flag.
 */
package app.payment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.payment.R;

public class TermsAndConditionsSheetBindingImpl extends TermsAndConditionsSheetBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, so the sheet reports pending work until its first pass.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final ConstraintLayout contentLayout;

    static {
        // include2 is registered as a plain view id, so slot 2 is typed as View rather than a
        // nested binding, and includes stays null.
        viewsWithIds.put(R.id.include2, 2);
        viewsWithIds.put(R.id.shadow, 3);
        viewsWithIds.put(R.id.title_tv, 4);
        viewsWithIds.put(R.id.cross_icon, 5);
        viewsWithIds.put(R.id.terms_and_conditions_rv, 6);
    }

    public TermsAndConditionsSheetBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the root, the content layout and the five registered ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass writes nothing to the views; it only clears the flag.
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

    private TermsAndConditionsSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base-class order: slot 5 first, then 2, 3, 6 and 4.
        super(bindingComponent, root, 0, (ImageView) bindings[5], (View) bindings[2], (View) bindings[3],
                (RecyclerView) bindings[6], (TextView) bindings[4]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        contentLayout = (ConstraintLayout) bindings[1];
        // Both layout tags are cleared so neither view keeps a mapping marker.
        contentLayout.setTag(null);
        setRootTag(root);
        // Marks the sheet dirty and schedules the first pass.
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
