/*
 * Binds item_view_pager_grid_parent. Its card, nested scroll host, view pager and tab layout are
 * passed to TabPagerBinding2 rather than stored here. mapBindings fills a five-slot array, with
 * the root at 0 and the ids at 1 to 4. The private constructor hands slots 2, 4, 3 and 1 to the
 * superclass in its parameter order, keeps only the root frame, tags it and sets the dirty bit.
 * The inflate and bind factories use the same layout id.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.study_module.R;

/**
 * Binding of the layout item_view_pager_grid_parent: its views found by id.
 */
public class ItemViewPagerGridParentBinding extends TabPagerBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These indices are what the super call reads: cardView 1, nested_host 2, viewPager 3,
        // tabLayout 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 1);
        sViewsWithIds.put(R.id.nested_host, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
        sViewsWithIds.put(R.id.tabLayout, 4);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public ItemViewPagerGridParentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root plus four ids, so the largest index, 4, fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemViewPagerGridParentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's order, not slot order: host, tabs, pager, card.
        // Swapping two would cast a view to the wrong widget type and throw ClassCastException.
        super(bindingComponent, root, 0
                , (com.dornerio.tbapp.libs.utils.NestedScrollableHost) bindings[2]
                , (com.google.android.material.tabs.TabLayout) bindings[4]
                , (androidx.viewpager2.widget.ViewPager2) bindings[3]
                , (androidx.cardview.widget.CardView) bindings[1]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag on the root now that it has been matched to slot 0.
        this.mboundView0.setTag(null);
        // Stores this binding on the root for later lookup through DataBindingUtil.getBinding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit covers the whole layout because there are no variables.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields (count 0), so no change requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to views, and clearing the flags makes hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ItemViewPagerGridParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemViewPagerGridParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout under root, attached only if attachToRoot is true.
        return ViewDataBinding.<ItemViewPagerGridParentBinding>inflateInternal(inflater, R.layout.item_view_pager_grid_parent, root, attachToRoot, component);
    }

    @NonNull
    public static ItemViewPagerGridParentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemViewPagerGridParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemViewPagerGridParentBinding>inflateInternal(inflater, R.layout.item_view_pager_grid_parent, null, false, component);
    }

    public static ItemViewPagerGridParentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemViewPagerGridParentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws if the binding found for the view is of another class.
        return (ItemViewPagerGridParentBinding)bind(component, view, R.layout.item_view_pager_grid_parent);
    }
}
