/*
 * Binds a filter panel whose header holds two included layouts, each with its own child binding.
 * mapBindings fills an 8-slot array: slot 0 is the root, slot 1 the header, slots 3 and 4 the
 * included bindings, and the rest come from sViewIds. The child bindings are registered as
 * contained, run during this binding's executeBindings and are reported through
 * hasPendingBindings. Change notices from the children arrive at onFieldChange as local fields 0
 * and 1 and set separate dirty bits; invalidateAll uses a third bit.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.test.R;

import app.test.BR;
import databinding.FilterBottomNavBinding;
import app.databinding5.ButtonTextBinding;

public class OvertimeFilterBarBinding extends OvertimeFiltersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewIds;
    static {
        // Declares that the view in slot 1 holds two included layouts. filter_only_overtime goes
        // to slot 3 and filter_bottom_nav to slot 4, which become the overtimeFilter and bottomNav
        // bindings. The size of 8 matches the slot count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[] {"filter_only_overtime", "filter_bottom_nav"},
                new int[] {3, 4},
                new int[] {R.layout.filter_only_overtime, R.layout.filter_bottom_nav});
        // Plain views looked up by id, filling slots 2, 5, 6 and 7 around the include slots.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.horizontal_div, 2);
        sViewIds.put(R.id.filter_tv, 5);
        sViewIds.put(R.id.cross_iv, 6);
        sViewIds.put(R.id.filters_rv, 7);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootContainer;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout filterHeader;

    public OvertimeFilterBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewIds));
    }
    private OvertimeFilterBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 2, one entry for each child binding whose changes onFieldChange
        // handles. The casts follow the base constructor's order: the included binding from slot 3
        // first and the bottom-nav binding from slot 4 last.
        super(bindingComponent, root, 2
            , (ButtonTextBinding) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.view.View) bindings[2]
            , (FilterBottomNavBinding) bindings[4]
            );
        // Registers this binding as the child's containing binding, so a rebind the child requests
        // is routed through this binding.
        setContainedBinding(this.overtimeFilter);
        this.rootContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootContainer.setTag(null);
        // Slot 1 is the header that contains the two includes. It is found by its binding tag
        // rather than by id, and that tag is cleared here.
        this.filterHeader = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.filterHeader.setTag(null);
        setContainedBinding(this.bottomNav);
        setRootTag(root);
        // Marks this binding and both children dirty and schedules the first rebind.
        invalidateAll();
    }
    /**
     * Bit 0x1 is a bottomNav change, 0x2 an overtimeFilter change and 0x4 a full invalidation. The
     * -1 start value is replaced by 0x4 in the constructor.
     */
    private long dirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // Nothing of its own is bound, so after clearing the flags the pass only runs each child
        // binding's pending work, bottomNav first.
        ViewDataBinding.executeBindingsOn(this.bottomNav);
        ViewDataBinding.executeBindingsOn(overtimeFilter);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The panel counts as pending while either child still has work, even after its own flags
        // are zero.
        if (bottomNav.hasPendingBindings()) {
            return true;
        }
        if (overtimeFilter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        // Invalidates the children too, so one call refreshes the whole tree, not only this level.
        bottomNav.invalidateAll();
        overtimeFilter.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is bottomNav and 1 is overtimeFilter. Any other id returns false, and no
        // rebind follows.
        switch (localFieldId) {
            case 0 :
                return onBottomNavChanged((FilterBottomNavBinding) object, fieldId);
            case 1 :
                return onOvertimeChanged((ButtonTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onOvertimeChanged(ButtonTextBinding Overtime, int fieldId) {
        // Only a BR._all notice marks the binding dirty. Returning true lets ViewDataBinding
        // schedule a rebind, and any other fieldId is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onBottomNavChanged(FilterBottomNavBinding BottomNav, int fieldId) {
        // For example, a BR._all notice from bottomNav on a clean binding turns the flags from 0
        // to 0x1, so hasPendingBindings returns true until executeBindings runs.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
