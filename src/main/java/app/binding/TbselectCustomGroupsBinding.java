/*
 * Wraps an inflated tbselect_custom_groups view tree and exposes its RecyclerView as a public
 * final field. Construction runs as a chain. The public constructor calls mapBindings to collect
 * the root, plus the one view whose id is listed in sViewsWithIds, into a two-slot array. The
 * private constructor unpacks that array, and the protected one stores the RecyclerView. The
 * static inflate and bind methods reach those constructors through the data binding library, keyed
 * by the layout id. No variables or observable fields are bound, so a rebind pass only clears
 * mDirtyFlags.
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

import com.dornerio.tbapp.select.R;

/**
 * Binding of the layout tbselect_custom_groups, and base of the bindings that share its views.
 */
public class TbselectCustomGroupsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps a view id to its slot in the array that mapBindings returns. Slot 0 is kept for the
        // root, so the RecyclerView lands in slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tbselectMultipleCoursesRv, 1);
    }

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView tbselectMultipleCoursesRv;
    /**
     * Bit set of pending rebind work. The start value -1 has every bit set, so hasPendingBindings
     * is true before the first executeBindings; invalidateAll then narrows it to the single bit
     * 0x1.
     */
    private long mDirtyFlags = -1;

    public TbselectCustomGroupsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 sizes the array: the root in slot 0 plus the one id in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TbselectCustomGroupsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing observable is registered, which is why onFieldChange
        // always returns false.
        this(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Lets a subclass supply its own RecyclerView and field count without running the id mapping
     * of this class.
     */
    protected TbselectCustomGroupsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.recyclerview.widget.RecyclerView tbselectMultipleCoursesRv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tbselectMultipleCoursesRv = tbselectMultipleCoursesRv;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules a pass that calls executeBindings, which here only resets the flags.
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
            // Accepts every variableId and stores nothing, as the class holds no variable fields.
            return variableSet;
    }

    @NonNull
    public static TbselectCustomGroupsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TbselectCustomGroupsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot adds the inflated tree to root. The overloads without a parent pass null
        // and false instead.
        return ViewDataBinding.<TbselectCustomGroupsBinding>inflateInternal(inflater, R.layout.tbselect_custom_groups, root, attachToRoot, component);
    }

    @NonNull
    public static TbselectCustomGroupsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TbselectCustomGroupsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<TbselectCustomGroupsBinding>inflateInternal(inflater, R.layout.tbselect_custom_groups, null, false, component);
    }

    public static TbselectCustomGroupsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TbselectCustomGroupsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the binding created for tbselect_custom_groups is of this class.
        return (TbselectCustomGroupsBinding)bind(component, view, R.layout.tbselect_custom_groups);
    }
}
