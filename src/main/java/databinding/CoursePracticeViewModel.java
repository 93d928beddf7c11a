/*
 * Binds the item_horizontal_recycler layout. inflate or bind yield an instance. Its constructor
 * maps a RecyclerView and a ShimmerFrameLayout by id, hands both to HorizontalListBinding, then
 * attaches itself to the root and queues a rebind. No variables or observed fields are used, so a
 * rebind only resets the dirty flag and leaves the list and shimmer views untouched.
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

import com.dornerio.tbapp.masterclass.R;

/**
 * Binding of the layout item_horizontal_recycler: its views found by id.
 */
public class CoursePracticeViewModel extends unnamed.HorizontalListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
        // Slot 1 must be a RecyclerView and slot 2 a ShimmerFrameLayout to match the casts below.
        sViewsWithIds.put(R.id.shimmerLayout, 2);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public CoursePracticeViewModel(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: root, list, shimmer.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CoursePracticeViewModel(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent constructor is called with the component, the root and the two views, with no
        // local field count argument.
        super(bindingComponent, root
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the constructor-time -1 with the single bit 0x1.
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
        // No observable fields are registered, so there is no change to accept.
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
    public static CoursePracticeViewModel inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Default-component variant, in which the parent container is optional.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CoursePracticeViewModel inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the binding built for item_horizontal_recycler is a
        // CoursePracticeViewModel.
        return ViewDataBinding.<CoursePracticeViewModel>inflateInternal(inflater, R.layout.item_horizontal_recycler, root, attachToRoot, component);
    }

    @NonNull
    public static CoursePracticeViewModel inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CoursePracticeViewModel inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CoursePracticeViewModel>inflateInternal(inflater, R.layout.item_horizontal_recycler, null, false, component);
    }

    public static CoursePracticeViewModel bind(@NonNull View view) {
        // Binds an existing view inflated from item_horizontal_recycler, without inflating
        // anything new.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CoursePracticeViewModel bind(@NonNull View view, @Nullable Object component) {
        return (CoursePracticeViewModel)bind(component, view, R.layout.item_horizontal_recycler);
    }
}
