/*
 * Wraps a layout whose root FrameLayout holds six views found by id: three Chips, a
 * ConstraintLayout, a RecyclerView and a ProgressBar. The constructor maps them into a seven-slot
 * array and passes them to the ChipListBinding base in slot order, keeping the root itself here.
 * No variables or expressions are bound, so the rebind cycle only sets and clears a dirty flag.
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
 * Binding of the layout item_test_analysis2_strengths_weaknesses: its views found by id.
 */
public class ItemTestAnalysis2StrengthsWeaknessesBinding extends app.databinding4.ChipListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to an array slot. Slots 1 to 6 must line up with the casts in the private
        // constructor, or a view lands in the wrong argument or fails its cast.
        sViewsWithIds.put(R.id.chip, 1);
        sViewsWithIds.put(R.id.chipGroup, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.secondChip, 5);
        sViewsWithIds.put(R.id.thirdChip, 6);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public ItemTestAnalysis2StrengthsWeaknessesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the root in slot 0 plus the six ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemTestAnalysis2StrengthsWeaknessesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, which matches onFieldChange returning false. The six
        // casts follow slots 1 to 6, so the view with id chipGroup must be a ConstraintLayout in
        // the layout.
        super(bindingComponent, root, 0
            , (com.google.android.material.chip.Chip) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (com.google.android.material.chip.Chip) bindings[5]
            , (com.google.android.material.chip.Chip) bindings[6]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root is kept privately here. Its tag is cleared and then replaced by this binding
        // through setRootTag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The flag is set inside the lock and requestRebind is called after it, which keeps the
        // lock short. The scheduled pass is what clears the flag.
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
            // Nothing is bound to the views, so resetting the flags completes the pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id without storing the value, since no variable is declared.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ItemTestAnalysis2StrengthsWeaknessesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTestAnalysis2StrengthsWeaknessesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemTestAnalysis2StrengthsWeaknessesBinding>inflateInternal(inflater, R.layout.item_test_analysis2_strengths_weaknesses, root, attachToRoot, component);
    }

    @NonNull
    public static ItemTestAnalysis2StrengthsWeaknessesBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component, and the instance is inflated without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTestAnalysis2StrengthsWeaknessesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemTestAnalysis2StrengthsWeaknessesBinding>inflateInternal(inflater, R.layout.item_test_analysis2_strengths_weaknesses, null, false, component);
    }

    public static ItemTestAnalysis2StrengthsWeaknessesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTestAnalysis2StrengthsWeaknessesBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemTestAnalysis2StrengthsWeaknessesBinding)bind(component, view, R.layout.item_test_analysis2_strengths_weaknesses);
    }
}
