/*
 * Binds the layout activity_asm_test_question_layout_binding to a ViewDataBinding that has no
 * variables. The static id table tells mapBindings where to put each view, the private constructor
 * casts the found views into the fields, and one dirty flag drives an empty rebind cycle. The
 * static inflate and bind methods are the entry points. Each ends in inflateInternal or bind with
 * the same layout id, so the layout and this class must stay in step.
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

import com.dornerio.tbapp.R;

/**
 * Binding of the layout activity_asm_test_question_layout_binding: its views found by id.
 */
public class ActivityAsmTestQuestionLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for
        // the root, so fragmentContainer lands in slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragmentContainer, 1);
    }

    @NonNull
    public final android.view.ViewGroup fragmentContainer;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts at -1, so every bit reads dirty until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ActivityAsmTestQuestionLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 2 slots: slot 0 for the root and slot 1 for fragmentContainer. A new id in the
        // layout needs a larger count here and a new entry in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    /** For the binding of activity_asm_test_question_layout, whose container the activity loads its pages into. */
    protected ActivityAsmTestQuestionLayoutBinding(Object bindingComponent, View root, int localFieldCount, android.view.ViewGroup fragmentContainer) {
        super(bindingComponent, root, localFieldCount);
        this.fragmentContainer = fragmentContainer;
        // No root view reaches this constructor, so mboundView0 stays null on this path.
        this.mboundView0 = null;
    }

    private ActivityAsmTestQuestionLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The view in slot 1 is cast to LinearLayout and stored as a ViewGroup. If the layout's
        // element type changes, this cast throws ClassCastException during construction.
        this.fragmentContainer = (android.widget.LinearLayout) bindings[1];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's mapping tag. setRootTag then stores this binding on the root, so a
        // later bind on the same view returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag bit in use, because no variable or observable feeds this
                // layout.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag. With no variables, there is nothing to write to the views.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any variable id as set without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ActivityAsmTestQuestionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAsmTestQuestionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The data binding mapper resolves the layout id to this binding. With attachToRoot, the
        // inflated view is added to root.
        return ViewDataBinding.<ActivityAsmTestQuestionLayoutBinding>inflateInternal(inflater, R.layout.activity_asm_test_question_layout_binding, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAsmTestQuestionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAsmTestQuestionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityAsmTestQuestionLayoutBinding>inflateInternal(inflater, R.layout.activity_asm_test_question_layout_binding, null, false, component);
    }

    public static ActivityAsmTestQuestionLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAsmTestQuestionLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The mapper's result is cast to this type, so the view must come from this layout.
        return (ActivityAsmTestQuestionLayoutBinding)bind(component, view, R.layout.activity_asm_test_question_layout_binding);
    }
}
