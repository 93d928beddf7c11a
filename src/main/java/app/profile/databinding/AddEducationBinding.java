/*
 * Binds the add_education layout by looking up its views by id. The static table gives each id a
 * slot in the array that mapBindings fills; slot 0 holds the root. The dirty flag starts with all
 * bits set, so the binding reports pending work until executeBindings first runs. The layout has
 * no variables or observed fields, so rebinding only clears the flag.
 */
package app.profile.databinding;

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
 * Binding of the layout add_education: its views found by id.
 */
public class AddEducationBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1–4 match the array indexes the private constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.degreeRecyclerView, 1);
        sViewsWithIds.put(R.id.doneButton, 2);
        sViewsWithIds.put(R.id.searchView, 3);
        sViewsWithIds.put(R.id.emptyStateView, 4);
    }

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView degreeRecyclerView;
    @NonNull
    public final com.google.android.material.button.MaterialButton doneButton;
    @NonNull
    public final androidx.appcompat.widget.SearchView searchView;
    @NonNull
    public final android.widget.LinearLayout emptyStateView;
    /**
     * The root FrameLayout, found in slot 0.
     */
    private android.widget.FrameLayout mboundView0;
    /**
     * -1 sets every bit, so hasPendingBindings is true from construction on.
     */
    private long mDirtyFlags = -1;

    public AddEducationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AddEducationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing in the layout is observed.
        this(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (com.google.android.material.button.MaterialButton) bindings[2]
                , (androidx.appcompat.widget.SearchView) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag that mapBindings read. setRootTag then stores this binding on the
        // root view, so a later lookup of that view finds this object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass.
        invalidateAll();
    }

    /** For the bindings of layouts that hold these views (add_education_bottom_sheet's). */
    protected AddEducationBinding(Object bindingComponent, View root, int localFieldCount
            , androidx.recyclerview.widget.RecyclerView degreeRecyclerView
            , com.google.android.material.button.MaterialButton doneButton
            , androidx.appcompat.widget.SearchView searchView
            , android.widget.LinearLayout emptyStateView) {
        super(bindingComponent, root, localFieldCount);
        this.degreeRecyclerView = degreeRecyclerView;
        this.doneButton = doneButton;
        this.searchView = searchView;
        this.emptyStateView = emptyStateView;
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written under the binding's own lock, because rebinds may be
        // scheduled apart from the call that dirtied it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which clears the flag set above.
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
        // No observed field exists, so a change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to bind, so a pass only clears the dirty flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; any id and value get true back.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static AddEducationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AddEducationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates add_education into root when attachToRoot is true; otherwise it only uses root
        // for layout parameters.
        return ViewDataBinding.<AddEducationBinding>inflateInternal(inflater, R.layout.add_education, root, attachToRoot, component);
    }

    @NonNull
    public static AddEducationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AddEducationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller must attach the root view.
        return ViewDataBinding.<AddEducationBinding>inflateInternal(inflater, R.layout.add_education, null, false, component);
    }

    public static AddEducationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AddEducationBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding of a view that was already inflated from add_education.
        return (AddEducationBinding)bind(component, view, R.layout.add_education);
    }
}
