/*
 * Wraps an inflated curriculum_item tree and exposes linear1 and the brochureText TextView as
 * public fields. The public constructor lets mapBindings fill a three-slot array with the root
 * FrameLayout and the two id'd views. The private constructor casts the slots, tags the root with
 * this binding and invalidates. The layout binds no variables, so the dirty-flag cycle of
 * invalidateAll, requestRebind and executeBindings only sets and clears one bit. The static
 * inflate and bind overloads create or find instances, and the short forms supply
 * DataBindingUtil's default component.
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
 * Binding of the layout curriculum_item: its views found by id.
 */
public class CurriculumItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // linear1 goes to slot 1 and brochureText to slot 2; slot 0 is the root.
        sViewsWithIds.put(R.id.linear1, 1);
        sViewsWithIds.put(R.id.brochureText, 2);
    }

    /**
     * Typed as plain View, so callers that need methods of a specific view class must cast it
     * themselves.
     */
    @NonNull
    public final android.view.View linear1;
    @NonNull
    public final android.widget.TextView brochureText;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * -1 sets all bits, so the binding reads as dirty until invalidateAll narrows the flags to
     * 0x1.
     */
    private long mDirtyFlags = -1;

    public CurriculumItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots cover the root plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CurriculumItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 0 registers no observable fields.
        super(bindingComponent, root, 0);
        this.linear1 = (android.view.View) bindings[1];
        this.brochureText = (android.widget.TextView) bindings[2];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's layout tag is cleared once mapBindings has used it.
        this.mboundView0.setTag(null);
        // Lets the binding be found later from its root view.
        setRootTag(root);
        // Schedules the first rebind, which only resets the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // All access to mDirtyFlags is guarded by this object's lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true until executeBindings has cleared the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions to evaluate; zeroing the flags ends the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and keeps no value.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static CurriculumItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds DataBindingUtil's default component before delegating.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CurriculumItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates curriculum_item into root when attachToRoot is true and returns its binding.
        return ViewDataBinding.<CurriculumItemBinding>inflateInternal(inflater, R.layout.curriculum_item, root, attachToRoot, component);
    }

    @NonNull
    public static CurriculumItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CurriculumItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the caller must attach the returned root.
        return ViewDataBinding.<CurriculumItemBinding>inflateInternal(inflater, R.layout.curriculum_item, null, false, component);
    }

    public static CurriculumItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CurriculumItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view, checked against the curriculum_item layout id.
        return (CurriculumItemBinding)bind(component, view, R.layout.curriculum_item);
    }
}
