/*
 * Inflates or wraps the layout_course_resource_no_data layout and keeps its root FrameLayout,
 * while every view field inherited from ButtonTextBinding is left null. The public constructor
 * maps the tree into a one-slot array, and the private constructor passes null for all five parent
 * view arguments before storing slot 0 as the root. The static inflate and bind methods obtain an
 * instance through the data binding library using the layout id. The dirty flag is the only
 * changing state, and a rebind just clears it.
 */
package bindings;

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
 * Binding of the layout layout_course_resource_no_data: its views found by id.
 */
public class LayoutCourseResourceNoDataBinding extends app.databinding5.ButtonTextBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Empty, so no child is looked up by id, and the array from mapBindings holds only the
        // root.
        sViewsWithIds = new SparseIntArray();
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts with all bits set (-1) and is cleared to 0 only by executeBindings.
     */
    private long mDirtyFlags = -1;

    public LayoutCourseResourceNoDataBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root at index 0 is the only view collected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private LayoutCourseResourceNoDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // All five ButtonTextBinding view arguments are null, so every one of those inherited
        // fields stays null on this binding, and a caller reading them gets null rather than a
        // view.
        super(bindingComponent, root, 0, null, null, null, null, null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's plain tag that mapping read; setRootTag then stores this binding on
        // root for later lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and schedules a rebind, so hasPendingBindings is true after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by the same lock that hasPendingBindings and executeBindings use.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Example: 0x1 after construction returns true; 0 after executeBindings returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is all a rebind does here; neither the root nor the null parent fields
        // are written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // True for every variableId, and the value is not kept.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static LayoutCourseResourceNoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component; the root is attached to root only if attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutCourseResourceNoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutCourseResourceNoDataBinding>inflateInternal(inflater, R.layout.layout_course_resource_no_data, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutCourseResourceNoDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutCourseResourceNoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent or attachment; the caller adds the returned root to a
        // container.
        return ViewDataBinding.<LayoutCourseResourceNoDataBinding>inflateInternal(inflater, R.layout.layout_course_resource_no_data, null, false, component);
    }

    public static LayoutCourseResourceNoDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutCourseResourceNoDataBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this class, so the view should be a root of
        // layout_course_resource_no_data.
        return (LayoutCourseResourceNoDataBinding)bind(component, view, R.layout.layout_course_resource_no_data);
    }
}
