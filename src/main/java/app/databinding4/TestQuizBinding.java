/*
 * Binds the test quiz screen: a DrawerLayout root and a ConstraintLayout holding the tabs, pager,
 * buttons, tooltip, calculator and shadow views plus four included layouts. The static tables make
 * mapBindings fill sixteen slots, which the private constructor casts into TestQuizBaseBinding. It
 * then registers the includes as contained bindings and requests the first rebind. mDirtyFlags
 * holds one bit per include and one for invalidateAll. onFieldChange sets include bits on
 * whole-object changes, and executeBindings clears all bits and flushes each include.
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
import app.binding3.QuizHeaderBaseBinding;
import app.test.BR;

public class TestQuizBinding extends TestQuizBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are sixteen slots: 0 the drawer root, 1 the inner ConstraintLayout, 2 and 3 shadow
        // and calculator, 4 to 7 the includes, and 8 to 15 the remaining ids. The same count goes
        // to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The includes hang under slot 1, not the root: toolbar_test_quiz at 4,
        // empty_state_no_network at 5, empty_state_error at 6 and
        // item_test_attempt_shimmer_loading at 7.
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_test_quiz", "empty_state_no_network", "empty_state_error", "item_test_attempt_shimmer_loading"},
            new int[] {4, 5, 6, 7},
                new int[] {R.layout.toolbar_test_quiz,
                R.layout.empty_state_no_network, R.layout.empty_state_error, com.dornerio.tbapp.test.R.layout.item_test_attempt_shimmer_loading});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.shadow, 2);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.calculator_view, 3);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.section_tabs, 8);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.test_vp, 9);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.mark_next_mb, 10);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.clear, 11);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.save_next_mb, 12);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.language_info_tooltip_ll, 13);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.language_info_tooltip_tv, 14);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.test_analysis_navigation_drawer_fragment, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    private long mDirtyFlags = -1;

    public TestQuizBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // Flags reset before the four includes flush in error, no-network, toolbar, shimmer order,
        // so a change an include reports meanwhile sets a new bit and survives.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(errorState);
        ViewDataBinding.executeBindingsOn(noNetworkState);
        ViewDataBinding.executeBindingsOn(toolbarTestQuiz);
        ViewDataBinding.executeBindingsOn(shimmerLoadingState);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Included bindings are checked only once this binding's own flags are zero, and the first
        // one with work returns true.
        if (errorState.hasPendingBindings()) {
            return true;
        }
        if (noNetworkState.hasPendingBindings()) {
            return true;
        }
        if (toolbarTestQuiz.hasPendingBindings()) {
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
            // 0x10 is one bit above the include bits 1, 2, 4 and 8, so a full invalidation is kept
            // apart from any include's change bit.
            mDirtyFlags = 0x10L;
        }
        errorState.invalidateAll();
        noNetworkState.invalidateAll();
        toolbarTestQuiz.invalidateAll();
        shimmerLoadingState.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 3 match the local field count of 4 given to the base constructor, in the order
        // error, no-network, toolbar, shimmer; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeErrorState((EmptyStateBaseBinding) object, fieldId);
            case 1 :
                return onChangeNoNetworkState((ButtonContainerBaseBinding) object, fieldId);
            case 2 :
                return onChangeToolbarTestQuiz((QuizHeaderBaseBinding) object, fieldId);
            case 3 :
                return onChangeShimmerLoadingState((OptionBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeErrorState(@Nullable EmptyStateBaseBinding oldErrorState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNoNetworkState(@Nullable ButtonContainerBaseBinding oldNoNetworkState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarTestQuiz(@Nullable QuizHeaderBaseBinding oldToolbarTestQuiz, int fieldId) {
        // Example: a BR._all change on the toolbar include ORs in 4. With flags at 0 they become
        // 4, hasPendingBindings reports true, and the next executeBindings resets them to 0.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShimmerLoadingState(@Nullable OptionBinding oldShimmerLoadingState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private TestQuizBinding(@NonNull DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot per argument: calculator 3, clear 11, error 6, tooltip layout 13, tooltip text 14,
        // mark-next 10, drawer 0, no-network 5, shimmer 7, save-next 12, tabs 8, shadow 2, drawer
        // fragment 15, pager 9 and toolbar 4. A cast to a type the slot does not hold throws
        // ClassCastException at construction.
        super(bindingComponent, root, 4
            , (android.view.View) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (EmptyStateBaseBinding) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (ButtonContainerBaseBinding) bindings[5]
            , (OptionBinding) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (com.google.android.material.tabs.TabLayout) bindings[8]
            , (android.view.View) bindings[2]
            , (androidx.fragment.app.FragmentContainerView) bindings[15]
            , (androidx.viewpager2.widget.ViewPager2) bindings[9]
            , (QuizHeaderBaseBinding) bindings[4]
            );
        // The tags of the root DrawerLayout and of the slot 1 ConstraintLayout are cleared after
        // mapping has used them.
        this.analysisDrawer.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Each include becomes a contained binding, so its own rebind requests are routed through
        // this binding.
        setContainedBinding(this.noNetworkState);
        setContainedBinding(this.shimmerLoadingState);
        setContainedBinding(this.errorState);
        setContainedBinding(this.toolbarTestQuiz);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
