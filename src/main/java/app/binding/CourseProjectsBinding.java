/*
 * Binds a layout rooted at a ConstraintLayout to one RecyclerView found by id and gives it to the
 * parent class, which exposes it as recyclerView. mapBindings fills a two-slot array, the private
 * constructor casts both slots, clears the root tag and invalidates, and each pass only clears the
 * pending flag because nothing is data-bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.select.R;

public class CourseProjectsBinding extends CourseProjectsBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includeMap = null;
    /**
     * Maps the projects list id to slot 1; slot 0 is the root.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private final ConstraintLayout rootContainer;
    /**
     * Starts at -1 so a pass counts as pending until the first one runs.
     */
    private long pendingFlags = -1L;

    static {
        viewIdMap.put(R.id.course_projects_rv, 1);
    }

    public CourseProjectsBinding(final DataBindingComponent bindingComponent, final View root) {
        // 2 is the root plus one mapped id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includeMap, viewIdMap));
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        final boolean handled = false;
        // No observed fields exist, so changes are never handled.
        return handled;
    }
    private CourseProjectsBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot 1 becomes the parent's recyclerView field.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        this.rootContainer = (ConstraintLayout) bindings[0];
        // The root tag is cleared before setRootTag stores this binding on root.
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to evaluate, so a pass just marks the binding clean.
            this.pendingFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1L;
        }
        // Schedules a pass that later runs executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Returns true for every id and stores nothing.
            return variableSet;
    }
}
