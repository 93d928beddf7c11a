package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fentavio.peltedor.PeltedorView;
import com.dornerio.tbapp.select.R;

/**
 * Binds a root ConstraintLayout holding a PeltedorView; nothing is bound to variables, so a rebind
 * only clears the dirty state.
 */
public class PeltedorBinding2 extends ToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    public PeltedorBinding2(DataBindingComponent bindingComponent, View root) {
        // Size 2 covers the root and the PeltedorView at slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    private PeltedorBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 must be the PeltedorView declared in the layout or the cast fails.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (PeltedorView) bindings[1]);
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Rebinding is requested right after the root tag is set, so the first pass sees this
        // binding.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.peltedor_view, 1);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
