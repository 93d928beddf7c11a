/*
 * Binds the course_selling_fragment layout as a VelviRaBaseBinding and fills two of its four
 * views. One is the image mapped by id; the other is a tab-strip binding built around the
 * TabLayout that is looked up directly on the root. The tab strip is wrapped in the nested Tabs
 * class, which has no variables and whose methods do nothing, so the outer binding's dirty flag is
 * the only rebinding state. velviRaToolbar and calveDexTabs are passed as null. The inflate and
 * bind helpers use this layout's id.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.R;

/**
 * Binding of the layout course_selling_fragment: its views found by id.
 */
public class VelviRaWithTabsBinding extends VelviRaBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // skill_course_iv takes slot 1 after the root in slot 0, which is why the size passed
        // below is 2. The tab layout is not in this table; the constructor finds it with
        // findViewById instead.
        sViewsWithIds.put(R.id.skill_course_iv, 1);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Hides the base class's field of the same name, and the overrides below use only this one.
     */
    private long mDirtyFlags = -1;

    public VelviRaWithTabsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private VelviRaWithTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are evaluated before the super call runs, so the tab layout is looked up
        // and wrapped before any field of this class is set. findViewById returns null if neither
        // the root nor its children have the id tab_layout. The base constructor takes its view
        // arguments in the order velviRaTabs, velviRaToolbar, calveDexTabs, skillCourseIv.
        super(bindingComponent, root, 0, new Tabs(bindingComponent, root.findViewById(R.id.tab_layout)), null, null, (android.widget.ImageView) bindings[1]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** The page's tab strip (overview, syllabus, perks, pricing), found in this layout by id. */
    private static class Tabs extends VelviRaTabsBinding {
        Tabs(Object component, com.google.android.material.tabs.TabLayout tabLayout) {
            // The tab layout serves as both this binding's root view and its tabLayout field.
            // toolbarCl is null, no observable fields are tracked, and setRootTag is never called
            // on the tab layout.
            super(component, tabLayout, 0, tabLayout, null);
        }
        @Override public void invalidateAll() {}
        /**
         * Nothing is ever pending. setVariable rejects every id, whereas the outer binding's
         * setVariable accepts all ids.
         */
        @Override public boolean hasPendingBindings() { return false; }
        @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
        @Override protected void executeBindings() {}
        @Override public boolean setVariable(int variableId, @Nullable Object variable) { return false; }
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
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static VelviRaWithTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VelviRaWithTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<VelviRaWithTabsBinding>inflateInternal(inflater, R.layout.course_selling_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static VelviRaWithTabsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VelviRaWithTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<VelviRaWithTabsBinding>inflateInternal(inflater, R.layout.course_selling_fragment, null, false, component);
    }

    public static VelviRaWithTabsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VelviRaWithTabsBinding bind(@NonNull View view, @Nullable Object component) {
        return (VelviRaWithTabsBinding)bind(component, view, R.layout.course_selling_fragment);
    }
}
