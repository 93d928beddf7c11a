/*
 * Binds a layout whose root view is itself the ComposeView, reusing the composeView field of its
 * base class. It offers the usual inflate and bind entry points for that layout. Each one ends in
 * ViewDataBinding's inflate or bind, with either the default component or a given one. There are
 * no variables: executeBindings only clears the dirty flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.tb_super.R;

/**
 * Binding of the layout layout_super_landing_about_goal: its views found by id.
 */
public class ComposeViewBinding2 extends ComposeBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Empty because the only view is the root, which mapBindings places in slot 0 on its own.
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;

    public ComposeViewBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough because the root is the only bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ComposeViewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[0]
        );
        // The root's tag is cleared before setRootTag tags it with this binding.
        this.composeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings; until it runs, hasPendingBindings returns true.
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
    public static ComposeViewBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set on DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ComposeViewBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the new view is added to root and its binding is still returned.
        return ViewDataBinding.<ComposeViewBinding2>inflateInternal(inflater, R.layout.layout_super_landing_about_goal, root, attachToRoot, component);
    }

    @NonNull
    public static ComposeViewBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ComposeViewBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the view is created detached and its XML layout params are not
        // resolved against a parent.
        return ViewDataBinding.<ComposeViewBinding2>inflateInternal(inflater, R.layout.layout_super_landing_about_goal, null, false, component);
    }

    /**
     * The view must be the root of layout_super_landing_about_goal, since the result is cast to
     * this class.
     */
    public static ComposeViewBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ComposeViewBinding2 bind(@NonNull View view, @Nullable Object component) {
        return (ComposeViewBinding2)bind(component, view, R.layout.layout_super_landing_about_goal);
    }
}
