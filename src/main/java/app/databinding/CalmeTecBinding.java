/*
 * Binds a layout made of a root ConstraintLayout and a LinearLayout that includes a
 * shimmer_item_continue_practice layout, and keeps the included PracticeCardBaseBinding in step
 * with itself. The constructor maps three slots, registers the child and then invalidates.
 * invalidateAll, executeBindings and hasPendingBindings each handle this binding's dirtyFlags
 * first and then pass on to the child. No variables or observable fields are bound.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding3.PracticeCardBaseBinding;

public class CalmeTecBinding extends CalmeTecBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // Sized for three slots; setIncludes records that the view in slot 1 includes the named
        // layout, and that layout's binding goes into slot 2.
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        includes.setIncludes(
            1,
            new String[] {"shimmer_item_continue_practice"},
            new int[] {2},
            new int[] {com.dornerio.tbapp.ui.R.layout.shimmer_item_continue_practice});
        viewsWithIds = null;
    }
    // -1 marks every binding as pending
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final PracticeCardBaseBinding shimmerItem;

    public CalmeTecBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private CalmeTecBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        // Slot 2 holds the included layout's binding object rather than a View.
        this.shimmerItem = (PracticeCardBaseBinding) bindings[2];
        // Makes this binding the child's container, which lets ViewDataBinding pass settings such
        // as the lifecycle owner down to it.
        setContainedBinding(shimmerItem);
        setRootTag(root);
        // Must come after shimmerItem is assigned, because invalidateAll also invalidates the
        // child.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0;
        }
        // Also flushes the included card's pending bindings, so one pass brings both up to date.
        executeBindingsOn(shimmerItem);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The parent stays pending while the child has unbound changes, even after its own flags
        // are clear.
        if (shimmerItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        shimmerItem.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false ;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
