/*
 * Finds the view-all button by id, passes it to ViewAllButtonBaseBinding, and keeps the root
 * ConstraintLayout. The table has one id in slot 1, so mapBindings fills two slots, with the root
 * in slot 0. No variables or observable fields exist, so the dirty flag is the only state: -1 at
 * creation, 1 after invalidateAll, 0 once executeBindings runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dornerio.tbapp.select.R;

public class ViewAllButtonBinding extends ViewAllButtonBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.view_all_btn, 1);
    }

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    public ViewAllButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIdToIndex));
    }

    private ViewAllButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A ClassCastException here means the view with id view_all_btn is not a MaterialButton.
        super(bindingComponent, root, 0
                ,(MaterialButton) bindings[1]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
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
        // Nothing is observed, so no change requests a rebind.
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
        // Any variable id is reported as set, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }
}
