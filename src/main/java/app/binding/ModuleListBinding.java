/*
 * Binds the layout module_list, whose only named view is a RecyclerView exposed as moduleList. The
 * public constructor maps two slots, the root FrameLayout and the list, and the private
 * constructor casts them into fields. The protected constructor accepts a list that has already
 * been found, for a subclass built over another layout. There are no variables: the dirty flag
 * goes from set to cleared without touching any view, and the static factories inflate or bind by
 * the module_list id.
 */
package app.binding;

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
 * Binding of the layout module_list: its views found by id.
 */
public class ModuleListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The list takes slot 1 because slot 0 is the root.
        sViewsWithIds.put(R.id.moduleList, 1);
    }

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView moduleList;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public ModuleListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 2 covers the root and moduleList. Any id added to sViewsWithIds needs a
        // larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    /** For a binding of another layout whose list the code reads as moduleList. */
    protected ModuleListBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount,
            @NonNull androidx.recyclerview.widget.RecyclerView moduleList) {
        // Skips mapBindings entirely and stores the given list directly; the caller must already
        // have found it.
        super(bindingComponent, root, localFieldCount);
        this.moduleList = moduleList;
        this.mboundView0 = null;
    }

    private ModuleListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // A view with the moduleList id that is not a RecyclerView throws ClassCastException here.
        this.moduleList = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on the root so that later
        // lookups on that view return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 and requests the first rebind, so hasPendingBindings is true
        // until executeBindings runs.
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
        // Nothing is observed, so change notifications never schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind. The RecyclerView's contents are left to
            // whoever holds this binding.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Every variable id is accepted and nothing is stored.
            return variableSet;
    }

    @NonNull
    public static ModuleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ModuleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ModuleListBinding>inflateInternal(inflater, R.layout.module_list, root, attachToRoot, component);
    }

    @NonNull
    public static ModuleListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ModuleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses no parent and attachToRoot false, so the returned root is detached.
        return ViewDataBinding.<ModuleListBinding>inflateInternal(inflater, R.layout.module_list, null, false, component);
    }

    public static ModuleListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ModuleListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated module_list. The result of ViewDataBinding.bind
        // is cast to this type.
        return (ModuleListBinding)bind(component, view, R.layout.module_list);
    }
}
