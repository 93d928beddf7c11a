/*
 * Binds the learn_super_fragment layout, which includes the empty_state_error layout: the include
 * table tells the view walk to build a child binding for it, and the id table places the list,
 * spacer, divider and shimmer. The private constructor casts the six slots for
 * ShimmerListBinding2, registers the child binding and ties this binding to the frame root. No
 * variables are bound, so a rebind only clears the dirty flag.
 */
package app.databinding5;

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
 * Binding of the layout learn_super_fragment (the super pitch page): its list, the included empty
 * state, the spacer, the divider and the shimmer, found by id.
 */
public class ExamFragmentBinding2 extends ShimmerListBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to 6, the same count the walk uses, so each slot has an entry in the include
        // table.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Under the root in slot 0, the include tagged empty_state_error becomes a child binding
        // in slot 1, built from that layout; the view ids then take slots 2 to 5.
        sIncludes.setIncludes(0,
            new String[] {"empty_state_error"},
            new int[] {1},
            new int[] {R.layout.empty_state_error});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler, 2);
        sViewsWithIds.put(R.id.space2, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.shimmerLayout, 5);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public ExamFragmentBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ExamFragmentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields passed to the library, and slot 2, the list,
        // fills two of the superclass parameters.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[4]
            , (app.binding3.EmptyStateBaseBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[5]
            , (android.view.View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]);
        // Marks the included binding as held by this one; from then on the library sends the
        // child's rebind requests and pending-binding runs to this containing binding.
        setContainedBinding(this.emptyView);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Returns false for every field id, so nothing observed here ever marks the binding dirty.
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
    public static ExamFragmentBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ExamFragmentBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates learn_super_fragment through the library, which also inflates and binds the
        // included empty state while this binding is built.
        return ViewDataBinding.<ExamFragmentBinding2>inflateInternal(inflater, R.layout.learn_super_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static ExamFragmentBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ExamFragmentBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ExamFragmentBinding2>inflateInternal(inflater, R.layout.learn_super_fragment, null, false, component);
    }

    public static ExamFragmentBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExamFragmentBinding2 bind(@NonNull View view, @Nullable Object component) {
        return (ExamFragmentBinding2)bind(component, view, R.layout.learn_super_fragment);
    }
}
