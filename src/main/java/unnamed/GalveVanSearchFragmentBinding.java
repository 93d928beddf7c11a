/*
 * Data binding for the study_tab_search_fragment layout, built on TabPagerLayoutBinding. Slot 0
 * holds the root LinearLayout, slot 1 a view found by its binding tag, and slots 2 to 5 four views
 * found by id. The private constructor passes slot 1 and slots 2 to 5 to the base class, with null
 * for two further parameters. It then clears the tags of slot 1 and the root, tags the root with
 * this binding and marks it dirty. No variables are declared, so a binding pass only clears the
 * flags.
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
 * Binding of the layout study_tab_search_fragment: the tab pager's views found by id, the top view
 * by its binding tag.
 */
public class GalveVanSearchFragmentBinding extends TabPagerLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 2 to 5. Slot 1 is absent from this table because that view is matched
        // by its tag, not by id.
        sViewsWithIds.put(R.id.rootLayout, 2);
        sViewsWithIds.put(R.id.frameLayout, 3);
        sViewsWithIds.put(R.id.tabLayout, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Begins at -1 so the binding is pending until its first pass resets it to 0.
     */
    private long mDirtyFlags = -1;

    public GalveVanSearchFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root, the tagged view and the four views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private GalveVanSearchFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows TabPagerLayoutBinding's constructor: the tagged view, null,
        // the four id views, then null. Another order would store views in the wrong fields or
        // fail a cast.
        super(bindingComponent, root, 0
            , (View) bindings[1], null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5], null
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        ((View) bindings[1]).setTag(null);
        this.mboundView0.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static GalveVanSearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GalveVanSearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<GalveVanSearchFragmentBinding>inflateInternal(inflater, R.layout.study_tab_search_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static GalveVanSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GalveVanSearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<GalveVanSearchFragmentBinding>inflateInternal(inflater, R.layout.study_tab_search_fragment, null, false, component);
    }

    public static GalveVanSearchFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GalveVanSearchFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (GalveVanSearchFragmentBinding)bind(component, view, R.layout.study_tab_search_fragment);
    }
}
