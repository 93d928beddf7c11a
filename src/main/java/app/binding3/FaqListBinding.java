/*
 * Binds the FAQ list layout by mapping its tree into two slots: the root goes in slot 0 and the
 * LinearLayout in slot 1, and both are handed to the base class. Rebinding only resets a dirty
 * flag that invalidateAll sets and executeBindings clears.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.R;

public class FaqListBinding extends FaqListBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS;

    static {
        VIEWS = new SparseIntArray();
        VIEWS.put(R.id.faq_list_ll, 1);
    }
    private long dirtyFlags = -1;
    public FaqListBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: one for the root plus one for the single ID in VIEWS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS));
    }
    private FaqListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (LinearLayout) bindings[1]
        );
        // root is the base-class field already set from slot 0, so it can be used as soon as super
        // returns.
        this.root.setTag(null);
        setRootTag(root);
        // Schedules the first pass; hasPendingBindings stays true until that pass runs.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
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
