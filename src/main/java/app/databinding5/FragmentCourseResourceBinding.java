/*
 * Builds the binding for the course resource screen. mapBindings fills a five-slot array, and the
 * private constructor passes to TabPagerBinding the two dividers, the ConstraintLayout root from
 * slot 0, the tab layout and the ViewPager2. It passes null in the two places this layout has no
 * view for. invalidateAll then schedules a pass that only clears mDirtyFlags.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dornerio.tbapp.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of the layout fragment_course_resource: the dividers around the tab bar and the pager.
 * The layout has no content frame and no search toolbar, so those fields stay null.
 */
public class FragmentCourseResourceBinding extends TabPagerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider_top, 1);
        sViewsWithIds.put(R.id.divider_bottom, 2);
        sViewsWithIds.put(R.id.tab_layout, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
    }

    private long mDirtyFlags = -1;

    public FragmentCourseResourceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentCourseResourceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows TabPagerBinding's constructor, and the root comes from slot
        // 0, where the inflated root is held.
        super(bindingComponent, root, 0, (View) bindings[1], (View) bindings[2], (ConstraintLayout) bindings[0],
            null, (TabLayout) bindings[3], (ViewPager2) bindings[4], null);
        // rootLayout is the field super just set from slot 0. Clearing its mapping tag lets
        // setRootTag store this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings runs, because the constructor's
            // invalidateAll sets the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
