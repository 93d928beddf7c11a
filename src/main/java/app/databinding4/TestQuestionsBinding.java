/*
 * Binds the test questions screen: a ConstraintLayout root holding a RecyclerView, a save-and-next
 * button and three included layouts whose bindings become fields of TestQuestionsBaseBinding. The
 * static tables make mapBindings fill six slots. The private constructor casts them, registers
 * each include as a contained binding and requests the first rebind. mDirtyFlags keeps one bit per
 * include plus one for invalidateAll. executeBindings clears it and then flushes each include, and
 * hasPendingBindings is true if this binding or any include has work.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.R;

import app.binding3.ButtonContainerBaseBinding;
import app.binding3.EmptyStateBaseBinding;
import app.test.BR;

public class TestQuestionsBinding extends TestQuestionsBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are six slots: 0 the root, 1 to 3 the includes, 4 the RecyclerView and 5 the
        // button, matching the count later passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The includes sit under slot 0, the root. Their bindings go to slots 1, 2 and 3 for
        // empty_state_no_network, empty_state_error and item_single_comp_shimmer_loading
        // respectively.
        sIncludes.setIncludes(0, 
            new String[] {"empty_state_no_network", "empty_state_error", "item_single_comp_shimmer_loading"},
            new int[] {1, 2, 3},
                new int[] {R.layout.empty_state_no_network,
                R.layout.empty_state_error, com.dornerio.tbapp.test.R.layout.item_single_comp_shimmer_loading});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.fragment_test_questions_rv, 4);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.save_and_next_mb, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1;

    public TestQuestionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared before the includes run, so a change reported while they rebind sets a
        // fresh bit instead of being wiped.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(errorState);
        ViewDataBinding.executeBindingsOn(noNetworkState);
        ViewDataBinding.executeBindingsOn(shimmerLoadingState);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (errorState.hasPendingBindings()) {
            return true;
        }
        if (noNetworkState.hasPendingBindings()) {
            return true;
        }
        if (shimmerLoadingState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 sits above the include bits 1, 2 and 4 and marks a full rebind. Each include
            // is invalidated too before the rebind is requested.
            mDirtyFlags = 8;
        }
        errorState.invalidateAll();
        noNetworkState.invalidateAll();
        shimmerLoadingState.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0, 1 and 2 match the count of 3 passed to the base constructor; any
        // other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeErrorState((ButtonContainerBaseBinding) object, fieldId);
            case 1 :
                return onChangeNoNetworkState((EmptyStateBaseBinding) object, fieldId);
            case 2 :
                return onChangeShimmerLoadingState((CompareRowBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeErrorState(@Nullable ButtonContainerBaseBinding oldErrorState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNoNetworkState(@Nullable EmptyStateBaseBinding oldNoNetworkState, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit. For example, from flags 0 a BR._all
        // here makes them 2, so hasPendingBindings turns true until the next executeBindings.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShimmerLoadingState(@Nullable CompareRowBinding oldShimmerLoadingState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private TestQuestionsBinding(@NonNull DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // noNetworkState takes slot 2, which holds the empty_state_error include, and errorState
        // takes slot 1, which holds the empty_state_no_network include. The shimmer include comes
        // from slot 3, the RecyclerView from slot 4 and the button from slot 5.
        super(bindingComponent, root, 3
            , (EmptyStateBaseBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (ButtonContainerBaseBinding) bindings[1]
            , (CompareRowBinding) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registering each include makes its rebind requests go through this binding.
        setContainedBinding(this.noNetworkState);
        setContainedBinding(this.shimmerLoadingState);
        setContainedBinding(this.errorState);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
