/*
 * Wraps an inflated fragment_asm_test_fixed_page_comp_questions_layout view and drives three
 * included child bindings as one unit. mapBindings fills ten slots: the root ConstraintLayout at
 * 0, six views by id at 1 to 6, and the included layouts at 7 to 9. Every slot except the root is
 * passed to ScrollableListBindingBase. invalidateAll, hasPendingBindings and executeBindings each
 * act on this binding's flag and then on noNetworkState, errorState and includedListItem, so
 * marking, checking or running a rebind covers the whole tree.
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
import app.databinding4.ScrollableListBindingBase;

import com.dornerio.tbapp.test.R;

/**
 * Binding of the layout fragment_asm_test_fixed_page_comp_questions_layout: its views found by id.
 */
public class FixedPageCompQuestionsBinding extends ScrollableListBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots cover the root, six views by id and three includes, indexes 0 to 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The includes sit directly under the view in slot 0. The two layout_state_retry copies
        // get separate slots, 7 and 8, and so separate child bindings.
        sIncludes.setIncludes(0,
            new String[] {"layout_state_retry", "layout_state_retry", "item_loading_state"},
            new int[] {7, 8, 9},
            new int[] {R.layout.layout_state_retry, R.layout.layout_state_retry, R.layout.item_loading_state});
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 6, between the root at 0 and the includes at 7 to 9, so no index is
        // used twice.
        sViewsWithIds.put(R.id.recycler_view_a, 1);
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.scroll_view, 3);
        sViewsWithIds.put(R.id.recycler_view_b, 4);
        sViewsWithIds.put(R.id.previous_iv, 5);
        sViewsWithIds.put(R.id.save_and_next_mb, 6);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1;

    public FixedPageCompQuestionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 must be greater than every index used by the includes and the id table, the
        // highest being 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FixedPageCompQuestionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ScrollableListBindingBase's parameter order, not slot order. Slot 8
        // comes before slot 7, so swapping them would exchange the two state-retry bindings.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[2]
                , (app.databinding4.StateRetryBinding) bindings[8]
                , (androidx.databinding.ViewDataBinding) bindings[9]
                , (app.databinding4.StateRetryBinding) bindings[7]
                , (android.widget.ImageView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (com.google.android.material.button.MaterialButton) bindings[6]
                , (android.widget.ScrollView) bindings[3]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Each included binding is marked dirty too, so the next pass rebinds the whole tree and
        // not only this root.
        noNetworkState.invalidateAll();
        errorState.invalidateAll();
        includedListItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work makes this binding report pending, even when its own flag is
        // 0.
        if (noNetworkState.hasPendingBindings()) {
            return true;
        }
        if (errorState.hasPendingBindings()) {
            return true;
        }
        if (includedListItem.hasPendingBindings()) {
            return true;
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
            // The parent's flag is cleared first; executeBindingsOn then runs each child's
            // bindings in this fixed order.
            mDirtyFlags = 0;
        }
        executeBindingsOn(noNetworkState);
        executeBindingsOn(errorState);
        executeBindingsOn(includedListItem);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static FixedPageCompQuestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FixedPageCompQuestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FixedPageCompQuestionsBinding>inflateInternal(inflater, R.layout.fragment_asm_test_fixed_page_comp_questions_layout, root, attachToRoot, component);
    }

    @NonNull
    public static FixedPageCompQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FixedPageCompQuestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Returns a binding whose root view has no parent and no layout parameters from a
        // container.
        return ViewDataBinding.<FixedPageCompQuestionsBinding>inflateInternal(inflater, R.layout.fragment_asm_test_fixed_page_comp_questions_layout, null, false, component);
    }

    public static FixedPageCompQuestionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FixedPageCompQuestionsBinding bind(@NonNull View view, @Nullable Object component) {
        return (FixedPageCompQuestionsBinding)bind(component, view, R.layout.fragment_asm_test_fixed_page_comp_questions_layout);
    }
}
