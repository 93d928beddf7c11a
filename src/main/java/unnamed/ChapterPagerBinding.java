/*
 * Binds the tabbed chapter layout. mapBindings fills a five-slot array from the view tree, and the
 * private constructor casts slots 3 and 4 to the TabLayout and ViewPager2 for
 * ChapterTabsBaseBinding, while keeping the root and the slot 1 frame itself. Slots 0 and 1 have
 * no entry in sViewsWithIds, so they are found by their binding tags, which the constructor then
 * clears.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.dornerio.study_module.R;

public class ChapterPagerBinding extends ChapterTabsBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_items, 2);
        sViewsWithIds.put(R.id.chapterTl, 3);
        sViewsWithIds.put(R.id.chapterVp, 4);
    }

    private final ConstraintLayout rootLayout;
    private final FrameLayout pagerFrame;
    private long mDirtyFlags = -1L;

    public ChapterPagerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * If any slot holds a view of an unexpected class, the casts in the super call throw
     * ClassCastException before any field is assigned.
     */
    private ChapterPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.tabs.TabLayout) bindings[3]
                , (androidx.viewpager2.widget.ViewPager2) bindings[4]
                , (android.view.View) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pagerFrame = (android.widget.FrameLayout) bindings[1];
        this.pagerFrame.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules a rebind; the rebind's executeBindings only
        // clears the bit, because no variables exist.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
