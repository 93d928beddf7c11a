/*
 * Binds a sections summary screen: three included state layouts plus a RecyclerView inside a
 * ConstraintLayout root. mapBindings fills a 5-slot array, with the includes in slots 1 to 3 and
 * the list in slot 4. Each included binding is registered as contained, invalidated with this
 * binding and executed in executeBindings. Change notices from the includes arrive at
 * onFieldChange as local fields 0 to 2, and each sets its own dirty bit. invalidateAll uses bit
 * 0x8.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.R;

import app.test.BR;
import app.binding3.ButtonContainerBaseBinding;
import app.binding3.EmptyStateBaseBinding;
import app.databinding4.ProgressLayoutBinding;

public class SectionsSummaryContentBinding extends SectionsSummaryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewIds;
    static {
        // Index 0 means the three layouts are included directly under the root view.
        // empty_state_no_network goes to slot 1, empty_state_error to slot 2 and progress_bar to
        // slot 3. The size of 5 equals the count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"empty_state_no_network", "empty_state_error", "progress_bar"},
                new int[] {1, 2, 3},
                new int[] {R.layout.empty_state_no_network, R.layout.empty_state_error, R.layout.progress_bar});
        sViewIds = new SparseIntArray();
        // The list id is written with its full package because the layout ids above come from a
        // different R import.
        sViewIds.put(com.dornerio.tbapp.test.R.id.sections_summary_rv, 4);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public SectionsSummaryContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewIds));
    }
    private SectionsSummaryContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 3, one for each included binding watched in onFieldChange. Note that
        // the error binding from slot 2 is passed before the no-network binding from slot 1,
        // following the base parameter order.
        super(bindingComponent, root, 3
            , (EmptyStateBaseBinding) bindings[2]
            , (ButtonContainerBaseBinding) bindings[1]
            , (ProgressLayoutBinding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // Makes this binding the container of each included binding, so a rebind the child asks
        // for goes through this binding.
        this.setContainedBinding(this.errorState);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setContainedBinding(this.noNetworkState);
        this.setContainedBinding(this.progressState);
        setRootTag(root);
        // Marks this binding and all three includes dirty and schedules the first rebind.
        invalidateAll();
    }
    /**
     * Bit 0x1 is a noNetworkState change, 0x2 errorState, 0x4 progressState and 0x8 a full
     * invalidation. The constructor replaces -1 with 0x8.
     */
    private long dirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // Nothing of its own is bound, so after clearing the flags the pass runs each included
        // binding's pending work in turn.
        ViewDataBinding.executeBindingsOn(this.noNetworkState);
        ViewDataBinding.executeBindingsOn(this.errorState);
        ViewDataBinding.executeBindingsOn(this.progressState);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Still reports pending work while any of the three includes has some, even if this
        // binding's flags are zero.
        if (noNetworkState.hasPendingBindings()) {
            return true;
        }
        if (errorState.hasPendingBindings()) {
            return true;
        }
        if (progressState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L;
        }
        // Invalidates each include too, so a single call refreshes all four bindings.
        noNetworkState.invalidateAll();
        errorState.invalidateAll();
        progressState.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the bit order: 0 is noNetworkState, 1 errorState and 2 progressState. Any
        // other id returns false, and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onNoNetworkStateChanged((ButtonContainerBaseBinding) object, fieldId);
            case 1 :
                return onErrorStateChanged((EmptyStateBaseBinding) object, fieldId);
            case 2 :
                return onProgressStateChanged((ProgressLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onNoNetworkStateChanged(ButtonContainerBaseBinding NoNetworkState, int fieldId) {
        // Only a BR._all notice marks the binding dirty and returns true, which lets
        // ViewDataBinding request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onErrorStateChanged(EmptyStateBaseBinding ErrorState, int fieldId) {
        // For example, if an errorState notice arrives after invalidateAll, the flags become 0x8 |
        // 0x2 = 0xA. The next executeBindings clears them to 0.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onProgressStateChanged(ProgressLayoutBinding ProgressState, int fieldId) {
        // Same rule for the progress include: a BR._all notice sets 0x4, and other field ids
        // change nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any variable id without storing it.
        boolean variableSet = true;
            return variableSet;
    }
}
