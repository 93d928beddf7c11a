/*
 * Wraps the pyp_search_result_card layout by locating two RecyclerViews and two label TextViews
 * and passing them to the TwoListBaseBinding constructor. Each view's slot in the bindings array
 * sets its argument position, so the id table and the constructor's casts have to stay in step. A
 * dirty flag marks a pending rebind: invalidateAll sets it and requests the rebind, and
 * executeBindings clears it because there is nothing to evaluate.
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
 * Binding of the layout pyp_search_result_card: its views found by id.
 */
public class PypSearchResultCardBinding extends app.databinding4.TwoListBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots alternate between a list and its label: first_list is 1, first_label 2,
        // second_list 3 and second_label 4.
        sViewsWithIds.put(R.id.first_list, 1);
        sViewsWithIds.put(R.id.first_label, 2);
        sViewsWithIds.put(R.id.second_list, 3);
        sViewsWithIds.put(R.id.second_label, 4);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Nonzero means a rebind is pending; it starts at -1 and becomes 1 in the constructor.
     */
    private long mDirtyFlags = -1;

    public PypSearchResultCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 covers the root at slot 0 and the four id-mapped views in slots 1 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PypSearchResultCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast types have to match the views at each slot, so slots 1 and 3 are RecyclerViews
        // and slots 2 and 4 are TextViews; if the layout and id table disagree, a cast fails here.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag after mapping; setRootTag then stores this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is written under the lock before requestRebind schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, since the parent receives 0, so no field change can trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag; neither list nor label is updated here.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for every variable id although nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static PypSearchResultCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Resolves the default component and passes attachToRoot through unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PypSearchResultCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PypSearchResultCardBinding>inflateInternal(inflater, R.layout.pyp_search_result_card, root, attachToRoot, component);
    }

    @NonNull
    public static PypSearchResultCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PypSearchResultCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Without a parent, the returned root is not attached anywhere.
        return ViewDataBinding.<PypSearchResultCardBinding>inflateInternal(inflater, R.layout.pyp_search_result_card, null, false, component);
    }

    public static PypSearchResultCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PypSearchResultCardBinding bind(@NonNull View view, @Nullable Object component) {
        // Works only on a view inflated from pyp_search_result_card.
        return (PypSearchResultCardBinding)bind(component, view, R.layout.pyp_search_result_card);
    }
}
