/*
 * Holds the data binding for the resource_item layout, which maps only its root FrameLayout, plus
 * a stored resource model. The constructor maps the root, tags it and calls invalidateAll, which
 * marks the binding dirty and requests a rebind. executeBindings later clears the dirty flag, and
 * hasPendingBindings reports whether that flag is still set. bind(model) takes the same invalidate
 * path, and the static inflate and bind helpers go through ViewDataBinding with
 * R.layout.resource_item.
 */
package app.obriza.binding;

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
 * Binding of the layout resource_item: its views found by id.
 */
public class ResourceItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Left empty, so mapBindings fills only slot 0, the tagged root.
        sViewsWithIds = new SparseIntArray();
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings;
     * invalidateAll narrows it to bit 0x1.
     */
    private long mDirtyFlags = -1;

    public ResourceItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for an array of 1 slot: index 0 is the root FrameLayout, and no other view is
        // mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ResourceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag now that the view is held in a field; setRootTag then
        // stores this binding on the root so bind(View) can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Nullable
    private com.dornerio.tbapp.models.courseResource.ResourceEntityModel mModel;

    /** Binds the resource this row shows. */
    public void bind(@Nullable com.dornerio.tbapp.models.courseResource.ResourceEntityModel model) {
        // Stores the model, then marks everything dirty so the next rebind pass runs
        // executeBindings.
        this.mModel = model;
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
        // The super call registered 0 local fields, so no change report ever marks this binding
        // dirty.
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
        // Returns true for any id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ResourceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ResourceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates resource_item and builds the binding for it; with attachToRoot false, root only
        // supplies layout params.
        return ViewDataBinding.<ResourceItemBinding>inflateInternal(inflater, R.layout.resource_item, root, attachToRoot, component);
    }

    @NonNull
    public static ResourceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ResourceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ResourceItemBinding>inflateInternal(inflater, R.layout.resource_item, null, false, component);
    }

    public static ResourceItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ResourceItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from resource_item by way of DataBindingUtil, then casts
        // the result to this class.
        return (ResourceItemBinding)bind(component, view, R.layout.resource_item);
    }
}
