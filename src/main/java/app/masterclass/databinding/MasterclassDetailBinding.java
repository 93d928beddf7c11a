/*
 * Binds the masterclass detail layout. A 13-slot table places the no-network empty state at slot 3
 * under the root and maps ten view IDs to slots 2 and 4 to 12. Slots 0 and 1 hold the coordinator
 * root and a constraint container. The empty-state binding is registered as a child, so
 * invalidation, pending checks and execution all reach it. Its changes under BindingIds.value set
 * dirty bit 0x1.
 */
package app.masterclass.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornerio.tbapp.ui.R;

import binding.BindingIds;
import app.binding3.ButtonContainerBaseBinding;

public class MasterclassDetailBinding extends MasterclassDetailBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // The included layout ID comes from the imported UI module R. The view IDs below are
        // qualified with this module's R.
        sIncludes.setIncludes(0, new String[]{"empty_state_no_network"}, new int[]{3}, new int[]{R.layout.empty_state_no_network});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dornerio.tbapp.masterclass.R.id.include_toolbar, 2);
        sViewsWithIds.put(com.dornerio.tbapp.masterclass.R.id.app_bar, 4);
        sViewsWithIds.put(com.dornerio.tbapp.masterclass.R.id.toolbar_layout, 5);
        sViewsWithIds.put(com.dornerio.tbapp.masterclass.R.id.expandedImage, 6);
        sViewsWithIds.put(com.dornerio.tbapp.masterclass.R.id.iv_back, 7);
        sViewsWithIds.put(com.dornerio.tbapp.masterclass.R.id.share_lesson_iv, 8);
        sViewsWithIds.put(com.dornerio.tbapp.masterclass.R.id.tabs, 9);
        sViewsWithIds.put(com.dornerio.tbapp.masterclass.R.id.view_pager, 10);
        sViewsWithIds.put(com.dornerio.tbapp.masterclass.R.id.linear_enroll, 11);
        sViewsWithIds.put(com.dornerio.tbapp.masterclass.R.id.tv_enroll, 12);
    }

    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorRoot;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintContainer;

    // state
    private long mDirtyFlags = -1L;

    public MasterclassDetailBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // 13 must equal the count given to IncludedLayouts above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private MasterclassDetailBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // 1 reserves observed-field ID 0, which onFieldChange maps to the empty state.
        super(bindingComponent, root, 1
                , (com.google.android.material.appbar.AppBarLayout) bindings[4]
                , (ImageView) bindings[6]
                , (android.view.View) bindings[2]
                , (ImageView) bindings[7]
                , (android.widget.LinearLayout) bindings[11]
                , (ButtonContainerBaseBinding) bindings[3]
                , (ImageView) bindings[8]
                , (com.google.android.material.tabs.TabLayout) bindings[9]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[5]
                , (android.widget.TextView) bindings[12]
                , (androidx.viewpager.widget.ViewPager) bindings[10]
        );

        this.coordinatorRoot = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.constraintContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        // The coordinator root and the constraint container have their tags reset to null once
        // found.
        this.constraintContainer.setTag(null);
        // This must follow the super call, which assigns emptyStateInclude from slot 3.
        setContainedBinding(this.emptyStateInclude);
        setRootTag(root);
        // It must come last, because it calls invalidateAll on emptyStateInclude.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock. The child is queried after the lock is released.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyStateInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the bit above the single field bit 0x1. The child is invalidated as well,
            // then one rebind is requested.
            mDirtyFlags = 0x2L;
        }
        emptyStateInclude.invalidateAll();
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(
            final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only ID 0 exists, so every other localFieldId is reported as no change.
                return onChangeEmptyState((ButtonContainerBaseBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEmptyState(final ButtonContainerBaseBinding ViewModel, final int fieldId) {
        // Only a change under BindingIds.value counts. If 0x2 is still pending, this gives flags
        // 0x3, and returning true schedules a rebind.
        if (fieldId == BindingIds.value) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Zeroed before the child runs, so a change that arrives meanwhile sets a fresh bit.
            mDirtyFlags = 0;
        }
        executeBindingsOn(this.emptyStateInclude);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
