/*
 * Binds the velvi_ra_base layout, whose only mapped view is its FrameLayout root. It also serves
 * as the shared base type for the selling-page bindings, exposing four nullable views: three
 * tab-strip bindings and one image. Its own layout constructor sets all four to null, and
 * subclasses fill them through the protected constructor. The static inflate and bind helpers
 * create an instance for the layout or attach one to an existing view, and the overloads without a
 * component forward to the ones that take one. Because the layout has no variables, the only
 * rebinding state is a dirty flag that is set at construction and cleared by executeBindings.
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

import com.dornerio.tbapp.R;

/**
 * Binding of the layout velvi_ra_base: its views found by id.
 */
public class VelviRaBaseBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table is empty because no child ids are mapped. mapBindings therefore fills only
        // slot 0, the root, and the array size passed below is 1.
        sViewsWithIds = new SparseIntArray();
    }

    @Nullable
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts at -1 (all bits set), then the constructor's invalidateAll sets it to 1.
     * executeBindings resets it to 0, so hasPendingBindings first returns true and then false.
     */
    private long mDirtyFlags = -1;
    @Nullable
    public final VelviRaTabsBinding velviRaTabs;
    @Nullable
    public final VelviRaTabsBinding velviRaToolbar;
    @Nullable
    public final VelviRaTabsBinding calveDexTabs;
    @Nullable
    public final android.widget.ImageView skillCourseIv;

    public VelviRaBaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private VelviRaBaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.velviRaTabs = null;
        this.velviRaToolbar = null;
        this.calveDexTabs = null;
        this.skillCourseIv = null;
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** For the bindings of course_selling_fragment (portrait and landscape), which share this base. */
    protected VelviRaBaseBinding(Object bindingComponent, View root, int localFieldCount,
            VelviRaTabsBinding velviRaTabs, VelviRaTabsBinding velviRaToolbar,
            VelviRaTabsBinding calveDexTabs, android.widget.ImageView skillCourseIv) {
        // Unlike the private constructor, this one does not clear a root tag, call setRootTag or
        // call invalidateAll, and it leaves mboundView0 null. The subclasses shown do that setup
        // in their own constructors.
        super(bindingComponent, root, localFieldCount);
        this.mboundView0 = null;
        this.velviRaTabs = velviRaTabs;
        this.velviRaToolbar = velviRaToolbar;
        this.calveDexTabs = calveDexTabs;
        this.skillCourseIv = skillCourseIv;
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
    public static VelviRaBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VelviRaBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates velvi_ra_base through the library. With a null root and attachToRoot false, as
        // in the two-argument form below, the returned view has no parent.
        return ViewDataBinding.<VelviRaBaseBinding>inflateInternal(inflater, R.layout.velvi_ra_base, root, attachToRoot, component);
    }

    @NonNull
    public static VelviRaBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VelviRaBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<VelviRaBaseBinding>inflateInternal(inflater, R.layout.velvi_ra_base, null, false, component);
    }

    public static VelviRaBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VelviRaBaseBinding bind(@NonNull View view, @Nullable Object component) {
        // The argument types select ViewDataBinding's inherited static bind(Object, View, int),
        // which receives this layout's id.
        return (VelviRaBaseBinding)bind(component, view, R.layout.velvi_ra_base);
    }
}
