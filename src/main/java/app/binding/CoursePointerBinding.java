/*
 * Binds a layout rooted at a ConstraintLayout to one RecyclerView found by id, which it hands to
 * the parent class. The public constructor fills a two-slot views array with mapBindings, and the
 * private one casts the slots, clears the root tag and invalidates. With no variables, each pass
 * only clears the pending flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.select.R;

public class CoursePointerBinding extends RecyclerBinding {

    private static final ViewDataBinding.IncludedLayouts includedMap = null;
    /**
     * Maps the list's id to slot 1; slot 0 is the root.
     */
    private static final SparseIntArray viewMapId = new SparseIntArray();
    private final ConstraintLayout rootContainer;
    /**
     * All bits set at start, so hasPendingBindings is true until the first pass.
     */
    private long pendingFlags = -1L;

    static {
        viewMapId.put(R.id.course_detail_pointer_rv, 1);
    }

    public CoursePointerBinding(final DataBindingComponent bindingComponent, final View root) {
        // 2 slots: the root and the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedMap, viewMapId));
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        final boolean handled = false;
        // No observable fields are tracked, so this always reports false.
        return handled;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flags; there are no expressions.
            this.pendingFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1L;
        }
        // Schedules a pass that later calls executeBindings.
        requestRebind();
    }

    private CoursePointerBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot 1 must hold a RecyclerView or this cast throws ClassCastException.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        this.rootContainer = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding there.
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Returns true for any id and keeps nothing.
            return variableSet;
    }
}
