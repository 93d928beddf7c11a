/*
 * Wraps an inflated item_drawer_collapsed_layout tree so that five id-tagged child views reach
 * ProgressInfoBinding as typed references. The public constructor fills a six-slot array through
 * mapBindings. The private constructor passes slots 1 to 5 up, keeps slot 0 as the root
 * FrameLayout and marks the binding dirty. The static inflate and bind methods pick a
 * DataBindingComponent and defer to ViewDataBinding with this layout's resource id.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.databinding4.ProgressInfoBinding;

import com.dornerio.tbapp.test.R;

/**
 * Binding of the layout item_drawer_collapsed_layout: its views found by id.
 */
public class ItemDrawerCollapsedLayoutBinding extends ProgressInfoBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its slot in the bindings array; R.id.value_text maps to 3, so
     * bindings[3] becomes the value TextView.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.subtitle_text, 2);
        sViewsWithIds.put(R.id.value_text, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
        sViewsWithIds.put(R.id.percent_text, 5);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts at -1, so the binding counts as pending even before invalidateAll runs; afterwards it
     * holds only 0x1 or 0.
     */
    private long mDirtyFlags = -1;

    public ItemDrawerCollapsedLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: index 0 holds the root and 1 to 5 hold the ids registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemDrawerCollapsedLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields; each null fills a view position this layout
        // lacks, so those views stay null in this binding.
        super(bindingComponent, root, 0
                , null
                , (android.widget.TextView) bindings[1]
                , null
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ProgressBar) bindings[4]
                , null
                , (android.widget.TextView) bindings[5]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Drops the tag that mapBindings read from the root; setRootTag then stores this binding
        // on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set under the instance lock because executeBindings resets the flag and
                // hasPendingBindings reads it under the same lock.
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
        // With no observed fields, no field change can ever request a rebind.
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
        // Returns true for every variableId and stores nothing, since no field here takes a
        // variable.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ItemDrawerCollapsedLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDrawerCollapsedLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemDrawerCollapsedLayoutBinding>inflateInternal(inflater, R.layout.item_drawer_collapsed_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ItemDrawerCollapsedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and unattached, so the caller must place the returned root
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDrawerCollapsedLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemDrawerCollapsedLayoutBinding>inflateInternal(inflater, R.layout.item_drawer_collapsed_layout, null, false, component);
    }

    public static ItemDrawerCollapsedLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDrawerCollapsedLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemDrawerCollapsedLayoutBinding)bind(component, view, R.layout.item_drawer_collapsed_layout);
    }
}
