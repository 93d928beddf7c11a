/*
 * Gives typed access to the three id-carrying views of the similar_doubts_question_fragment
 * layout: a RecyclerView, a loading FrameLayout and a MaterialButton, all inside a FrameLayout
 * root. The static inflate and bind methods reach ViewDataBinding. Its mapBindings pass fills an
 * index-ordered array, and the private constructor casts each slot into a field. The binding has
 * no variables or observed fields, so its dirty-flag cycle only marks a pass as pending and then
 * clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.doubt.R;

/**
 * Binding of the layout similar_doubts_question_fragment: its views found by id.
 */
public class SimilarDoubtsQuestionFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers 1 to 3 must match the bindings indices cast in the private constructor.
        // Slot 0 is left for the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.loading_layout, 2);
        sViewsWithIds.put(R.id.bottom_button, 3);
    }

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.FrameLayout loadingLayout;
    @NonNull
    public final com.google.android.material.button.MaterialButton bottomButton;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * -1 until the constructor calls invalidateAll, which sets it to 1. executeBindings resets it
     * to 0.
     */
    private long mDirtyFlags = -1;

    public SimilarDoubtsQuestionFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus three ids. Adding an id to the layout would need both a new entry
        // in sViewsWithIds and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SimilarDoubtsQuestionFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed up means no observable fields are tracked.
        super(bindingComponent, root, 0);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.loadingLayout = (android.widget.FrameLayout) bindings[2];
        this.bottomButton = (com.google.android.material.button.MaterialButton) bindings[3];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the plain tag on the root after mapBindings has used it to identify the view.
        this.mboundView0.setTag(null);
        // Ties this binding to the root view, so later lookups through DataBindingUtil find this
        // instance.
        setRootTag(root);
        // Leaves the binding with a pending pass until the first executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to run executeBindings later, not inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use, so
            // it never sees a half-finished update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only empties the pending flags; no view is touched.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any id without keeping the value.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static SimilarDoubtsQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component; root and attachToRoot follow the usual LayoutInflater
        // rules.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SimilarDoubtsQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflation and construction of the binding are left to ViewDataBinding for
        // R.layout.similar_doubts_question_fragment.
        return ViewDataBinding.<SimilarDoubtsQuestionFragmentBinding>inflateInternal(inflater, R.layout.similar_doubts_question_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static SimilarDoubtsQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SimilarDoubtsQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root view is returned detached.
        return ViewDataBinding.<SimilarDoubtsQuestionFragmentBinding>inflateInternal(inflater, R.layout.similar_doubts_question_fragment, null, false, component);
    }

    public static SimilarDoubtsQuestionFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SimilarDoubtsQuestionFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated root of this layout; a view from another layout is rejected by
        // the library.
        return (SimilarDoubtsQuestionFragmentBinding)bind(component, view, R.layout.similar_doubts_question_fragment);
    }
}
