/*
 * Binds the masterclass header layout. An 11-slot table places the no-network empty state at slot
 * 3 under the root and maps eight view IDs to slots 2 and 4 to 10. Slot 0 is the ConstraintLayout
 * root kept privately, and slot 1 becomes the base class's public root field. The empty state is
 * registered as a child so invalidation, pending checks and execution reach it. Its changes under
 * BindingIds.value set dirty bit 0x1.
 */
package app.masterclass.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornerio.tbapp.ui.R;

import binding.BindingIds;
import app.binding3.ButtonContainerBaseBinding;

public class MasterclassHeaderBinding extends MasterclassHeaderBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"empty_state_no_network"}, new int[]{3}, new int[]{R.layout.empty_state_no_network});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dornerio.tbapp.masterclass.R.id.include_toolbar, 2);
        // The view with ID constraintLayout2 lands in slot 4, which the constructor casts to
        // MotionLayout.
        sViewsWithIds.put(com.dornerio.tbapp.masterclass.R.id.constraintLayout2, 4);
        sViewsWithIds.put(com.dornerio.tbapp.masterclass.R.id.expandedImage, 5);
        sViewsWithIds.put(com.dornerio.tbapp.masterclass.R.id.iv_back, 6);
        sViewsWithIds.put(com.dornerio.tbapp.masterclass.R.id.iv_share, 7);
        sViewsWithIds.put(com.dornerio.tbapp.masterclass.R.id.tab_card, 8);
        sViewsWithIds.put(com.dornerio.tbapp.masterclass.R.id.tabs, 9);
        sViewsWithIds.put(com.dornerio.tbapp.masterclass.R.id.view_pager, 10);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;

    // state
    private long mDirtyFlags = -1L;

    public MasterclassHeaderBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // 11 must equal the count given to IncludedLayouts above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private MasterclassHeaderBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // 1 reserves observed-field ID 0, which onFieldChange maps to the empty state.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[4]
                , (ImageView) bindings[6]
                , (android.view.View) bindings[2]
                , (ImageView) bindings[7]
                , (ImageView) bindings[5]
                , (ButtonContainerBaseBinding) bindings[3]
                , (com.google.android.material.card.MaterialCardView) bindings[8]
                , (com.google.android.material.tabs.TabLayout) bindings[9]
                , (androidx.viewpager2.widget.ViewPager2) bindings[10]
        );

        // this.root is the base field filled from slot 1, not the layout root. Slot 0 is handled
        // on the next lines.
        this.root.setTag(null);
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        // This must follow the super call, which assigns emptyStateInclude from slot 3.
        setContainedBinding(this.emptyStateInclude);
        setRootTag(root);
        // It must come last, because it calls invalidateAll on emptyStateInclude.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Only a change under BindingIds.value counts. With no other bits set, this leaves flags
        // at 0x1, and returning true schedules a rebind.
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
