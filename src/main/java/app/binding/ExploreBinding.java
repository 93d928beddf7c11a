/*
 * Binds a layout rooted at a ConstraintLayout to an included view and two TextViews found by id
 * and passes them to the parent class, which exposes them as includeView, titleTv and exploreTv.
 * mapBindings fills a four-slot array, the private constructor casts each slot and invalidates,
 * and a pass only clears the pending flag since nothing is data-bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.select.R;

public class ExploreBinding extends TitleExploreBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedMap = null;
    /**
     * Slots 1 to 3 are the include, the title and the explore text; slot 0 is the root.
     */
    private static final SparseIntArray viewMapId = new SparseIntArray();
    private final ConstraintLayout rootContainer;
    /**
     * All bits set until the first pass runs.
     */
    private long pendingFlags = -1L;

    static {
        viewMapId.put(R.id.include13, 1);
        viewMapId.put(R.id.titleTv, 2);
        viewMapId.put(R.id.tvExplore, 3);
    }

    public ExploreBinding(final DataBindingComponent bindingComponent, final View root) {
        // 4 slots: the root plus three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedMap, viewMapId));
    }

    private ExploreBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The include in slot 1 is cast only to View, so any view type is accepted there.
        super(bindingComponent, root, 0, (View) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.rootContainer = (ConstraintLayout) bindings[0];
        // The root tag is cleared before setRootTag stores this binding on root.
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flags; no expressions are bound.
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
        // Schedules a pass that calls executeBindings.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {

        final boolean handled = false;
        // No fields are observed, so nothing is ever handled.
        return handled;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Returns true for any id and stores nothing.
            return variableSet;
    }
}
