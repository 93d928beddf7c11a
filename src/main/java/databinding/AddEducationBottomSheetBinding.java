/*
 * Binds add_education_bottom_sheet to AddEducationBinding. Its FrameLayout root holds a degree
 * RecyclerView, a done button, a SearchView and an empty-state LinearLayout. The id table places
 * those four views in slots 1 to 4, and the private constructor hands them to the parent
 * constructor in that order. A single dirty bit runs a rebind cycle that writes nothing to the
 * views. Inflate and bind resolve the layout id through the data binding mapper.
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
import app.profile.databinding.AddEducationBinding;

import com.dornerio.tbapp.userprofile.R;

/**
 * Binding of the layout add_education_bottom_sheet: its views found by id.
 */
public class AddEducationBottomSheetBinding extends AddEducationBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the bindings[] indices used in the private constructor;
        // slot 0 is always the root.
        sViewsWithIds.put(R.id.degreeRecyclerView, 1);
        sViewsWithIds.put(R.id.doneButton, 2);
        sViewsWithIds.put(R.id.searchView, 3);
        sViewsWithIds.put(R.id.emptyStateView, 4);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * -1 sets every bit, so the binding counts as pending even before invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public AddEducationBottomSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 5 slots: the root plus the four ids above. Adding an id to the table means
        // raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AddEducationBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, then the four views in the parent's parameter order. Each
        // cast must match the element type in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (com.google.android.material.button.MaterialButton) bindings[2]
                , (androidx.appcompat.widget.SearchView) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's mapping tag. setRootTag then stores this binding on the root view,
        // where bind looks it up.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the single flag dirty and schedules the first rebind.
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
            // True from invalidateAll until executeBindings resets the flag to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are tracked, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any variable id as set, though nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static AddEducationBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AddEducationBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The mapper resolves the layout id to this class. With attachToRoot, the inflated view
        // joins root.
        return ViewDataBinding.<AddEducationBottomSheetBinding>inflateInternal(inflater, R.layout.add_education_bottom_sheet, root, attachToRoot, component);
    }

    @NonNull
    public static AddEducationBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AddEducationBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AddEducationBottomSheetBinding>inflateInternal(inflater, R.layout.add_education_bottom_sheet, null, false, component);
    }

    public static AddEducationBottomSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AddEducationBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the mapper's result, so the view must be the root of add_education_bottom_sheet.
        return (AddEducationBottomSheetBinding)bind(component, view, R.layout.add_education_bottom_sheet);
    }
}
