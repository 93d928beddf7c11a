/*
 * Binds the layout layout_super_landing_success_stories. mapBindings walks the inflated views into
 * a three-slot array: the root FrameLayout, then the list, then the indicator row. The private
 * constructor casts each slot to its field. There are no variables or observed fields, so the only
 * state is the dirty flag, which invalidateAll sets and executeBindings clears on the next rebind.
 * Callers get an instance through inflate, which creates the views, or through bind, which wraps
 * views already created from this layout.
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
 * Binding of the layout layout_super_landing_success_stories: its views found by id.
 */
public class SuccessStoriesBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The numbers are slot indexes in the array that mapBindings fills: recyclerView lands in
        // slot 1 and circleIndicatorLl in slot 2. These must match the casts in the private
        // constructor, so changing one means changing the other.
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.circleIndicatorLl, 2);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /** The horizontal list of success stories. */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /** The row of page dots under the list. */
    @NonNull
    public final android.widget.LinearLayout circleIndicatorLl;
    private long mDirtyFlags = -1;

    public SuccessStoriesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array length and must exceed the highest slot index registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SuccessStoriesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.circleIndicatorLl = (android.widget.LinearLayout) bindings[2];
        setRootTag(root);
        // Marks the binding dirty and schedules executeBindings. As a result, hasPendingBindings
        // reports true right after construction until that pass runs.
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
            // Only the flag needs resetting, because this layout has no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static SuccessStoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SuccessStoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is null, attachToRoot has no effect and the returned binding's root view stays
        // detached.
        return ViewDataBinding.<SuccessStoriesBinding>inflateInternal(inflater, R.layout.layout_super_landing_success_stories, root, attachToRoot, component);
    }

    @NonNull
    public static SuccessStoriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SuccessStoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SuccessStoriesBinding>inflateInternal(inflater, R.layout.layout_super_landing_success_stories, null, false, component);
    }

    public static SuccessStoriesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SuccessStoriesBinding bind(@NonNull View view, @Nullable Object component) {
        return (SuccessStoriesBinding)bind(component, view, R.layout.layout_super_landing_success_stories);
    }
}
