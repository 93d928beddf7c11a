/*
 * Binds the velvi_ra layout under the VelviRaBaseBinding type, so code written against the base
 * type can hold it. Only the FrameLayout root is mapped, and null is passed for all four inherited
 * views, so velviRaTabs, velviRaToolbar, calveDexTabs and skillCourseIv are always null for this
 * class. The flag handling and the inflate and bind helpers match the base class's, but they use
 * the velvi_ra layout id.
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
 * Binding of the layout velvi_ra: its views found by id.
 */
public class VelviRaBinding2 extends VelviRaBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * This private field and mboundView0 hide the base class's fields of the same names. Every
     * flag method is overridden in this class and uses only these fields.
     */
    private long mDirtyFlags = -1;

    public VelviRaBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private VelviRaBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The protected base constructor stores the four nulls and skips the root setup. The next
        // three lines perform that setup for this layout.
        super(bindingComponent, root, 0, null, null, null, null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag. setRootTag then stores this binding on the root view so it can be
        // looked up later.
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
    public static VelviRaBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VelviRaBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<VelviRaBinding2>inflateInternal(inflater, R.layout.velvi_ra, root, attachToRoot, component);
    }

    @NonNull
    public static VelviRaBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VelviRaBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent means LayoutInflater does not apply the layout_ attributes of the
        // velvi_ra root element, and the returned root has no parent.
        return ViewDataBinding.<VelviRaBinding2>inflateInternal(inflater, R.layout.velvi_ra, null, false, component);
    }

    public static VelviRaBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VelviRaBinding2 bind(@NonNull View view, @Nullable Object component) {
        return (VelviRaBinding2)bind(component, view, R.layout.velvi_ra);
    }
}
