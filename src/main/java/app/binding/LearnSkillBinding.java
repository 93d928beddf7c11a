/*
 * Binds a layout rooted at a ConstraintLayout to a title TextView and a ChipGroup found by id and
 * hands them to the parent class as skillChipGroup and titleTv. The public constructor fills a
 * three-slot array with mapBindings, and the private one casts, clears the root tag and
 * invalidates. Each pass only clears the pending flag, since nothing is data-bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.dornerio.tbapp.select.R;

public class LearnSkillBinding extends LearnSkillBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedMap = null;
    /**
     * Slot 1 is the title and slot 2 the chip group; slot 0 is the root.
     */
    private static final SparseIntArray viewMapId = new SparseIntArray();
    private final ConstraintLayout rootContainer;
    /**
     * Starts with all bits set so a pass is pending at first.
     */
    private long mPendingFlags = -1L;

    static {
        viewMapId.put(R.id.title, 1);
        viewMapId.put(R.id.learn_skill_cg, 2);
    }

    public LearnSkillBinding(final DataBindingComponent bindingComponent, final View root) {
        // 3 slots: the root plus two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedMap, viewMapId));
    }

    private LearnSkillBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The chip group from slot 2 is passed before the title from slot 1, matching the parent's
        // argument order.
        super(bindingComponent, root, 0, (ChipGroup) bindings[2], (TextView) bindings[1]);
        this.rootContainer = (ConstraintLayout) bindings[0];
        // The root tag is cleared before setRootTag stores this binding on root.
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to bind, so only the flags are reset.
            this.mPendingFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mPendingFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mPendingFlags = 1L;
        }
        // Schedules a pass that later calls executeBindings.
        requestRebind();
    }

 @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean handled = false;
        return handled;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Accepts every id without storing it.
            return variableSet;
    }
}
