/*
 * Maps a course screen with one included layout: slot 4 receives a HeaderBaseBinding for the
 * included shimmer layout, and the other slots hold plain views. The outer binding observes the
 * include as local field 0, so invalidation, pending checks and execution all forward to it. Bit 0
 * of the dirty flags records a change in the include, and bit 1 records a full invalidation.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import binding.BR;

import com.dornerio.study_module.R;

public class StudyCourseFragmentBindingImpl extends StudyCourseFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots; the include is registered under the view at slot 0, the root, and its
        // binding is stored at slot 4 with the given layout id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0
            , new String[] {"shimmer_study_course_tab_fragment"}
            , new int[] {4}
            , new int[] {R.layout.shimmer_study_course_tab_fragment});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loadingItems, 3);
        sViewsWithIds.put(R.id.studyCourseTabAbl, 5);
        sViewsWithIds.put(R.id.studyCourseTl, 6);
        sViewsWithIds.put(R.id.studyCourseVp, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorRoot;

    public StudyCourseFragmentBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private StudyCourseFragmentBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the include, which onFieldChange
        // handles.
        super(bindingComponent, root, 1
            , (HeaderBaseBinding) bindings[4]
            , (android.view.View) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            , (androidx.viewpager2.widget.ViewPager2) bindings[7]
            );
        // Makes this binding the include's container, so the include's rebind requests go through
        // this binding.
        setContainedBinding(this.shimmerLayout);
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.constraintRoot.setTag(null);
        this.coordinatorRoot = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.loadingItems.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses bit 1 here, keeping bit 0 for include changes reported by
                // onChangeShimmerLayout.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the include as well, so one call here marks both bindings dirty.
        shimmerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts, even when this binding's own flags are clear.
        if (shimmerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local field 0 is the include; any other id is not observed and yields false.
        switch (localFieldId) {
            case 0 :
                return onChangeShimmerLayout((HeaderBaseBinding) object, fieldId);
        }
        return false;
    }
    // Marks the included shimmer layout as dirty when any of its fields changes
    private boolean onChangeShimmerLayout(HeaderBaseBinding ShimmerLayout, int fieldId) {
        // Only a whole-object change (BR._all) is handled; other field ids return false and leave
        // the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings after clearing this binding's flags, so one pass
        // refreshes both.
        executeBindingsOn(shimmerLayout);
    }
    private  long mDirtyFlags = -1L;
}
