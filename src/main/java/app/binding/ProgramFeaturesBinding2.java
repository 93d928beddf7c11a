/*
 * Concrete data binding for a layout whose root ConstraintLayout holds one RecyclerView. The
 * public constructor maps views into a two-slot array, passes the RecyclerView to the
 * RecyclerBinding2 parent and keeps the root itself in mboundView0. With no variables bound, a
 * rebind only resets mDirtyFlags, which invalidateAll sets to 1 and executeBindings clears to 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.select.R;

public class ProgramFeaturesBinding2 extends RecyclerBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    /**
     * -1 marks the binding as pending from construction; hasPendingBindings treats every nonzero
     * value alike.
     */
    private long mDirtyFlags = -1L;

    public ProgramFeaturesBinding2(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 and the list view at 1, the only id in the static table.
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

    private ProgramFeaturesBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        // The root is kept here because the parent receives only the list view from slot 1.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag links root to this binding.
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.program_features_rv, 1);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
