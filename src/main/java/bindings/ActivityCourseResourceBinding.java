/*
 * Builds the binding for a screen whose root LinearLayout holds an included toolbar binding and a
 * FragmentContainerView, and keeps the toolbar's binding state in step with its own. The static
 * tables tell mapBindings where each include and id-only view goes; the constructor hands both to
 * FragmentHostBinding, adopts the toolbar as a contained binding and schedules a first pass.
 * Invalidation, the pending check and the pass itself each handle the one local dirty bit and then
 * forward to the toolbar; the inflate and bind overloads all end in the library calls for
 * R.layout.activity_course_resource.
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

import androidx.fragment.app.FragmentContainerView;

import com.dornerio.tbapp.R;

import app.databinding5.FragmentHostBinding;
import app.databinding5.ToolbarBinding2;

/**
 * Binding of the layout activity_course_resource: the included toolbar (slot 1) above the
 * fragment container (slot 2).
 */
public class ActivityCourseResourceBinding extends FragmentHostBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 3 must equal the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Index 0 names the root as the parent that contains the toolbar_default include.
        sIncludes.setIncludes(0
            , new String[] { "toolbar_default" }
            , new int[] { 1 }
            , new int[] { R.layout.toolbar_default });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 2);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public ActivityCourseResourceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityCourseResourceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The container cast comes before the toolbar cast because that is the base constructor's
        // order, not the slot order.
        super(bindingComponent, root, 0, (FragmentContainerView) bindings[2], (ToolbarBinding2) bindings[1]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the toolbar to this binding so it follows this binding's lifecycle owner and
        // rebinds.
        setContainedBinding(toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // A full invalidation also resets the toolbar, so one rebind refreshes both.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either binding has work.
        return toolbarBinding.hasPendingBindings();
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
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any variable as set although nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ActivityCourseResourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCourseResourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false the parent only supplies layout params.
        return ViewDataBinding.<ActivityCourseResourceBinding>inflateInternal(inflater, R.layout.activity_course_resource, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCourseResourceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCourseResourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityCourseResourceBinding>inflateInternal(inflater, R.layout.activity_course_resource, null, false, component);
    }

    public static ActivityCourseResourceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCourseResourceBinding bind(@NonNull View view, @Nullable Object component) {
        // view should be the root of an inflated activity_course_resource layout.
        return (ActivityCourseResourceBinding)bind(component, view, R.layout.activity_course_resource);
    }
}
