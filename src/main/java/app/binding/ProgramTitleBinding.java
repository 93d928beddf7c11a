/*
 * Binds a layout rooted at a ConstraintLayout to a title TextView and a subtext TextView found by
 * id and passes both to the parent class. mapBindings fills a three-slot array, the private
 * constructor casts the slots, clears the root tag and invalidates, and a pass only clears the
 * pending flag because no variables are bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.select.R;

public class ProgramTitleBinding extends SubtitleBinding {

    private static final ViewDataBinding.IncludedLayouts includedMap = null;
    /**
     * Slot 1 is the title and slot 2 the subtext; slot 0 is the root.
     */
    private static final SparseIntArray viewMapId = new SparseIntArray();
    private final ConstraintLayout rootContainer;
    /**
     * All bits set, so hasPendingBindings is true before the first pass.
     */
    private long pendingFlags = -1L;

    static {
        viewMapId.put(R.id.program_title_tv, 1);
        viewMapId.put(R.id.program_title_subtext_tv, 2);
    }

    public ProgramTitleBinding(final DataBindingComponent bindingComponent, final View root) {
        // 3 slots: the root plus two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedMap, viewMapId));
    }

    private ProgramTitleBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The subtext from slot 2 goes first and the title from slot 1 second, in the order the
        // parent takes them.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1]);
        this.rootContainer = (ConstraintLayout) bindings[0];
        // The root tag is cleared before setRootTag stores this binding on root.
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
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
        // Schedules a pass that calls executeBindings.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {

        final boolean handled = false;
        return handled;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Returns true for any id and keeps nothing.
            return variableSet;
    }
}
