/*
 * Fills the instructions-screen layout into the fields and constructor of SectionListBinding. It
 * finds the layout's twelve bound views in one pass, hands them to the superclass in the order its
 * constructor expects, and registers the four included layouts as contained bindings. The layout
 * has no variables of its own: a dirty flag plus the state of the four children decide whether
 * work is pending, and executeBindings clears the flag and then executes each child.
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

import com.dornerio.tbapp.test.R;

/**
 * Binding of the layout fragment_test_instructions, as the test instructions screen reads it (a
 * SectionListBinding): its header, loading, no-network and error states are included layouts.
 */
public class FragmentTestInstructionsBinding extends app.databinding4.SectionListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots, one per bound view. Index 0 is the root, 1, 3, 4 and 5 are the included
        // layouts, and 2 and 6 to 11 are the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The includes hang off the root at index 0, and the three arrays line up by position, so
        // "empty_state_error" fills slot 5 with R.layout.empty_state_error.
        sIncludes.setIncludes(0,
            new String[] {"empty_state_no_network", "item_test_attempt_shimmer_loading", "image_layout", "empty_state_error"},
            new int[] {1, 3, 4, 5},
            new int[] {R.layout.empty_state_no_network, R.layout.item_test_attempt_shimmer_loading, R.layout.image_layout, R.layout.empty_state_error});
        // Maps each view id to its slot. These indices must match the casts in the private
        // constructor: continue_button at 10 is read back as the first MaterialButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_iv, 2);
        sViewsWithIds.put(R.id.fragment_test_instructions_rv, 6);
        sViewsWithIds.put(R.id.fragment_choose_test_optional_section_rv, 7);
        sViewsWithIds.put(R.id.language_cl, 8);
        sViewsWithIds.put(R.id.language_tv, 9);
        sViewsWithIds.put(R.id.continue_button, 10);
        sViewsWithIds.put(R.id.starts_in_tv, 11);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * -1 sets all 64 bits, so a new binding counts as pending until its first executeBindings;
     * invalidateAll then narrows the flag to 0x1.
     */
    private long mDirtyFlags = -1;

    public FragmentTestInstructionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentTestInstructionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the local field count. The casts follow the superclass parameter order, not
        // slot order: slot 10 comes first and slot 4 last. Changing an index here without changing
        // sViewsWithIds puts a view in the wrong field or throws ClassCastException.
        super(bindingComponent, root, 4
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (app.binding3.EmptyStateBaseBinding) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (app.binding3.ButtonContainerBaseBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (app.databinding4.OptionBinding) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (app.binding3.ImageLayoutBinding) bindings[4]
            );
        // Registering the four children lets the invalidate, pending and execute calls below reach
        // them.
        setContainedBinding(this.actionBar);
        setContainedBinding(this.navigationBar);
        setContainedBinding(this.summaryView);
        setContainedBinding(this.progressOverlay);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so every field is set before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock guards mDirtyFlags, which executeBindings clears under the same
                // monitor.
                mDirtyFlags = 0x1L;
        }
        actionBar.invalidateAll();
        navigationBar.invalidateAll();
        summaryView.invalidateAll();
        progressOverlay.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with its own flag clear, this binding reports pending work while any included
        // layout still has some.
        return actionBar.hasPendingBindings() || navigationBar.hasPendingBindings()
            || summaryView.hasPendingBindings() || progressOverlay.hasPendingBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing here is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared before the children run, so an invalidateAll that arrives during
            // the pass sets it again and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(actionBar);
        executeBindingsOn(navigationBar);
        executeBindingsOn(summaryView);
        executeBindingsOn(progressOverlay);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // There are no layout variables: any id is accepted, the value is ignored and true is
            // returned.
            return variableSet;
    }

    @NonNull
    public static FragmentTestInstructionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTestInstructionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentTestInstructionsBinding>inflateInternal(inflater, R.layout.fragment_test_instructions, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTestInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTestInstructionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentTestInstructionsBinding>inflateInternal(inflater, R.layout.fragment_test_instructions, null, false, component);
    }

    public static FragmentTestInstructionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTestInstructionsBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentTestInstructionsBinding)bind(component, view, R.layout.fragment_test_instructions);
    }
}
