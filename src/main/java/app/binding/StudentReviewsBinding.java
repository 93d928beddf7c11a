/*
 * Binds a layout rooted at a ConstraintLayout to one RecyclerView found by id and gives it to the
 * parent class, which exposes it as recyclerView. The public constructor fills a two-slot views
 * array with mapBindings, and the private one casts, clears the root tag and invalidates. Each
 * pass only clears the pending flag, as nothing is data-bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.select.R;

public class StudentReviewsBinding extends StudentReviewsBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includedMap = null;
    /**
     * Maps the reviews list id to slot 1; slot 0 is the root.
     */
    private static final SparseIntArray viewMapId = new SparseIntArray();
    private final ConstraintLayout rootContainer;
    /**
     * Starts at -1 so a pass is pending until the first one runs.
     */
    private long pendingFlags = -1L;

    static {
        viewMapId.put(R.id.tbselect_student_reviews_rv, 1);
    }

    public StudentReviewsBinding(final DataBindingComponent bindingComponent, final View root) {
        // 2 slots: the root and the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedMap, viewMapId));
    }

    private StudentReviewsBinding(final DataBindingComponent bindingComponent,final View root,final Object[] bindings )  {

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
            // Nothing to evaluate, so the pass only marks the binding clean.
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


    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        final boolean handled = false;
        // No observed fields, so this is always false.
        return handled;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Returns true for every id and stores nothing.
            return variableSet;
    }
}
