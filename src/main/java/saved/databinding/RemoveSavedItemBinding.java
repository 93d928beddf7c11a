/*
 * Binds the layout remove_saved_item, which holds two MaterialButtons, an ImageView and two
 * TextViews. mapBindings fills a six-slot array with the root FrameLayout in slot 0 and the five
 * id-mapped views in slots 1 to 5. The constructor copies those slots into public final fields.
 * The static inflate and bind methods pass the layout id to the library. No data is bound, so
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear mDirtyFlags.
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

import com.dornerio.tbapp.R;

/**
 * Binding of the layout remove_saved_item: its views found by id.
 */
public class RemoveSavedItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The slot numbers here run deleteMb 1 through descriptionTv 5, and the constructor reads
        // the same numbers back, so a change on one side must be made on the other.
        sViewsWithIds.put(R.id.deleteMb, 1);
        sViewsWithIds.put(R.id.cancelMb, 2);
        sViewsWithIds.put(R.id.closeIv, 3);
        sViewsWithIds.put(R.id.titleTv, 4);
        sViewsWithIds.put(R.id.descriptionTv, 5);
    }

    @NonNull
    public final com.google.android.material.button.MaterialButton deleteMb;
    @NonNull
    public final com.google.android.material.button.MaterialButton cancelMb;
    @NonNull
    public final android.widget.ImageView closeIv;
    @NonNull
    public final android.widget.TextView titleTv;
    @NonNull
    public final android.widget.TextView descriptionTv;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public RemoveSavedItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 = the root plus five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RemoveSavedItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each slot is cast to the widget type expected at that id; a mismatch fails with
        // ClassCastException while the binding is being built.
        this.deleteMb = (com.google.android.material.button.MaterialButton) bindings[1];
        this.cancelMb = (com.google.android.material.button.MaterialButton) bindings[2];
        this.closeIv = (android.widget.ImageView) bindings[3];
        this.titleTv = (android.widget.TextView) bindings[4];
        this.descriptionTv = (android.widget.TextView) bindings[5];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag mapBindings used to find the root; the binding itself is then stored on
        // the root by setRootTag under its own key.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1 and schedules the first pass of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock keeps mDirtyFlags consistent between the thread that invalidates and
                // the main thread that runs bindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, since the flag starts at -1 and invalidateAll sets it to 1,
            // until executeBindings sets it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the count passed to super is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expression touches the views, so only the flag is reset.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and returns true, while dropping the value.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static RemoveSavedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component from DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RemoveSavedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component is typed Object; the library checks its type before use.
        return ViewDataBinding.<RemoveSavedItemBinding>inflateInternal(inflater, R.layout.remove_saved_item, root, attachToRoot, component);
    }

    @NonNull
    public static RemoveSavedItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RemoveSavedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned root is unattached and its own layout params are
        // ignored.
        return ViewDataBinding.<RemoveSavedItemBinding>inflateInternal(inflater, R.layout.remove_saved_item, null, false, component);
    }

    public static RemoveSavedItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RemoveSavedItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of a remove_saved_item layout.
        return (RemoveSavedItemBinding)bind(component, view, R.layout.remove_saved_item);
    }
}
