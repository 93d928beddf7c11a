/*
 * Maps the onboarding layout's views into a four-slot array, keeps the RelativeLayout root, and
 * passes the close icon, pager and tabs to OnBoardingPagerBinding. With no variables or
 * observables, the dirty flag is the only state: invalidateAll sets it and executeBindings clears
 * it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornerio.study_module.R;

public class OnBoardingPagerBindingImpl extends OnBoardingPagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot order differs from constructor order: the pager is slot 2 and the tabs are slot 3,
        // so the casts below pick bindings[3] for the tabs and bindings[2] for the pager.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.on_boarding_close, 1);
        sViewsWithIds.put(R.id.on_boarding_view_pager, 2);
        sViewsWithIds.put(R.id.on_boarding_tab, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public OnBoardingPagerBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // Four slots: the root at 0 plus three ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OnBoardingPagerBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Requests the initial pass, so hasPendingBindings is true until executeBindings runs.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Any nonzero value counts as pending; executeBindings is the only place that resets it to 0.
     */
    private  long mDirtyFlags = -1L;
}
