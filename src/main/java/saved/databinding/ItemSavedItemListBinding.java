/*
 * Binds the saved-item list row layout and exposes its title text, date text, badge container and
 * item image. inflate creates the views from item_saved_item_list, and bind wraps views already
 * inflated from it. Both reach the public constructor, which maps the tagged views into a
 * five-slot array, and the private constructor then casts slots 1 to 4 into the public fields and
 * keeps slot 0 as the root. mDirtyFlags is shared by invalidateAll, hasPendingBindings and
 * executeBindings. With no variables or observed fields, a pass changes no view.
 */
package saved.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.saved_module.R;

/**
 * Binding of the layout item_saved_item_list: its views found by id.
 */
public class ItemSavedItemListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.dateView, 2);
        sViewsWithIds.put(R.id.badgeView, 3);
        // The slot numbers 1 to 4 must match the casts in the private constructor. Moving one
        // would assign a view to the wrong field or fail a cast.
        sViewsWithIds.put(R.id.itemIv, 4);
    }

    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView dateView;
    @NonNull
    public final android.widget.LinearLayout badgeView;
    @NonNull
    public final android.widget.ImageView itemIv;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts as -1 with every bit set, so hasPendingBindings returns true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public ItemSavedItemListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root plus the four ids in sViewsWithIds. A smaller count would leave the higher
        // slots without a place in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemSavedItemListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields: nothing here registers for property changes.
        super(bindingComponent, root, 0);
        this.titleView = (android.widget.TextView) bindings[1];
        this.dateView = (android.widget.TextView) bindings[2];
        // Throws ClassCastException if badgeView in the layout is not a LinearLayout.
        this.badgeView = (android.widget.LinearLayout) bindings[3];
        this.itemIv = (android.widget.ImageView) bindings[4];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so exactly one empty pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Each access to mDirtyFlags after construction holds the lock on this, keeping set, test
        // and clear consistent across threads.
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
        // With no observed fields, a change notification never makes the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass binds nothing to the views and only resets the flag, so no binding is
            // pending afterwards.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ItemSavedItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSavedItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the row to root; false returns it detached, with root only
        // supplying layout parameters.
        return ViewDataBinding.<ItemSavedItemListBinding>inflateInternal(inflater, R.layout.item_saved_item_list, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSavedItemListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSavedItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so a list container can attach the row
        // itself.
        return ViewDataBinding.<ItemSavedItemListBinding>inflateInternal(inflater, R.layout.item_saved_item_list, null, false, component);
    }

    public static ItemSavedItemListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSavedItemListBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the library's binding for item_saved_item_list, so ClassCastException results if
        // that binding is of another type.
        return (ItemSavedItemListBinding)bind(component, view, R.layout.item_saved_item_list);
    }
}
