/*
 * Fills AsmNavBinding from fragment_test_question_navigation by mapping the layout into six slots:
 * the root at 0, the submit button at 1, the two retry states at 2 and 3, the RecyclerView at 4
 * and the loading state at 5. The three included bindings are registered as contained, and every
 * lifecycle method fans out to them. invalidateAll invalidates each one, hasPendingBindings
 * reports pending if this binding or any child is dirty, and executeBindings clears its own bit
 * and then runs each child's bindings. With no variables or observed fields, only that one dirty
 * bit and the children drive rebinding.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.test.R;

/**
 * Binding of the layout fragment_test_question_navigation: the views of AsmNavBinding found by id.
 */
public class AsmNavBindingImpl extends AsmNavBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots, the same count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Index 0 names the root as the parent of the includes, and the three arrays line up by
        // position: layout_state_retry goes to slots 2 and 3, and item_loading_state goes to slot
        // 5.
        sIncludes.setIncludes(0,
            new String[] {"layout_state_retry", "layout_state_retry", "item_loading_state"},
            new int[] {2, 3, 5},
            new int[] {R.layout.layout_state_retry, R.layout.layout_state_retry, R.layout.item_loading_state});
        sViewsWithIds = new SparseIntArray();
        // Ids outside the includes map to plain views: the button to slot 1 and the list to slot
        // 4.
        sViewsWithIds.put(R.id.submitTestMb, 1);
        sViewsWithIds.put(R.id.questionsRv, 4);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public AsmNavBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AsmNavBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (app.databinding4.StateRetryBinding) bindings[2]
            , (app.databinding4.StateRetryBinding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (app.databinding6.ShimmerLayoutBinding) bindings[5]
            );
        // Registering the children ties them to this binding so they rebind as part of it; this
        // must follow super, which is where the fields are assigned.
        setContainedBinding(this.noNetworkState);
        setContainedBinding(this.errorState);
        setContainedBinding(this.loadingState);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Each included binding is marked dirty too, so the next executeBindings refreshes them as
        // well.
        noNetworkState.invalidateAll();
        errorState.invalidateAll();
        loadingState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks the children in order and stops at the first pending one; the result is false
        // only when this binding and all three children are clean.
        if (noNetworkState.hasPendingBindings()) {
            return true;
        }
        if (errorState.hasPendingBindings()) {
            return true;
        }
        if (loadingState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The binding's own flag is cleared first; executeBindingsOn then runs each child's
            // pending bindings in the same pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(noNetworkState);
        executeBindingsOn(errorState);
        executeBindingsOn(loadingState);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }
}
