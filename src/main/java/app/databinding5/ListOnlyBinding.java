/*
 * Binds a layout whose only mapped view is its root RecyclerView, with no variables and no
 * observed fields. The dirty flag only tracks whether the queued pass has run.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ListOnlyBinding extends RecyclerBinding5 {

    @Nullable
    private static final IncludedLayouts includes = null;

    /**
     * No lookup by id is needed, because the single view is found by its tag.
     */
    @Nullable
    private static final SparseIntArray viewsIds = null;

    private long dirtyFlags;

    public ListOnlyBinding(@NonNull  DataBindingComponent bindingComponent, @NonNull  View root) {
        // A one-slot array holds the root RecyclerView at index 0.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        1,
                        includes,
                        viewsIds
                )
        );
    }

    private ListOnlyBinding(@NonNull  DataBindingComponent bindingComponent, @NonNull  View root,
            @NonNull  Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (RecyclerView) bindings[0]
        );
        this.dirtyFlags = -1L;
        // Clears the binding tag on the recycler after it has been mapped.
        this.recycler.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Clears the flag, since there is nothing to bind.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any id is reported as set, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }
}
