/*
 * Gives typed access to the filter dialog's views and its included empty state. mapBindings fills
 * a 14-slot array from sViewsWithIds and sIncludes. The private constructor casts each slot, takes
 * slot 1 as the included ButtonContainerBaseBinding and links it with setContainedBinding.
 * invalidateAll, hasPendingBindings and executeBindings each pass through to that included
 * binding, so both rebind together, while this layout itself binds no expressions.
 */
package filterbinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.binding3.ButtonContainerBaseBinding;
import com.dornerio.tbapp.R;

/**
 * Binding of the layout filter_dialog_fragment: the filter dialog's header with close, search and
 * reset, its status container, the empty state include, the category and filter lists, the
 * no-results row and the bottom bar with the apply button.
 */
public class FilterDialogBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include sits under the root (index 0) and takes slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // IncludedLayouts is sized 14 to match the slot count passed to mapBindings; the include's
        // binding, not its root view, is what lands in slot 1.
        sIncludes.setIncludes(0, new String[]{"empty_state_no_network"}, new int[]{1}, new int[]{R.layout.empty_state_no_network});
        sViewsWithIds = new SparseIntArray();
        // Plain views take slots 2 to 13, so their numbers must not clash with slot 1, which the
        // include holds.
        sViewsWithIds.put(R.id.filter_header_layout, 2);
        sViewsWithIds.put(R.id.filter_close_button, 3);
        sViewsWithIds.put(R.id.filter_search_edit_text, 4);
        sViewsWithIds.put(R.id.filter_reset_button, 5);
        sViewsWithIds.put(R.id.filter_status_container, 6);
        sViewsWithIds.put(R.id.filter_content_layout, 7);
        sViewsWithIds.put(R.id.filter_category_recycler_view, 8);
        sViewsWithIds.put(R.id.filter_items_recycler_view, 9);
        sViewsWithIds.put(R.id.filter_no_results_layout, 10);
        sViewsWithIds.put(R.id.filter_no_results_text, 11);
        sViewsWithIds.put(R.id.filter_bottom_layout, 12);
        sViewsWithIds.put(R.id.filter_apply_button, 13);
    }

    /**
     * Typed as ButtonContainerBaseBinding, the binding class of the included layout, so callers
     * reach its views through it.
     */
    @NonNull
    public final ButtonContainerBaseBinding emptyStateLayout;
    @NonNull
    public final android.widget.LinearLayout headerLayout;
    @NonNull
    public final android.widget.ImageView closeButton;
    @NonNull
    public final android.widget.EditText searchEditText;
    @NonNull
    public final android.widget.TextView resetButton;
    @NonNull
    public final android.widget.FrameLayout statusContainer;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView categoryRecyclerView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView filterRecyclerView;
    @NonNull
    public final android.widget.LinearLayout noResultsLayout;
    @NonNull
    public final android.widget.TextView noResultsText;
    @NonNull
    public final android.widget.LinearLayout bottomLayout;
    @NonNull
    public final android.widget.TextView applyButton;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * -1 sets every bit, so a new binding is pending until executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    public FilterDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root, the include in slot 1 and the twelve mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FilterDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the included empty state.
        super(bindingComponent, root, 1);
        // The include's slot holds its binding object, which is why it is cast to a binding type
        // rather than a view.
        this.emptyStateLayout = (ButtonContainerBaseBinding) bindings[1];
        this.headerLayout = (android.widget.LinearLayout) bindings[2];
        this.closeButton = (android.widget.ImageView) bindings[3];
        this.searchEditText = (android.widget.EditText) bindings[4];
        this.resetButton = (android.widget.TextView) bindings[5];
        this.statusContainer = (android.widget.FrameLayout) bindings[6];
        this.contentLayout = (android.widget.LinearLayout) bindings[7];
        this.categoryRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[8];
        this.filterRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[9];
        this.noResultsLayout = (android.widget.LinearLayout) bindings[10];
        this.noResultsText = (android.widget.TextView) bindings[11];
        this.bottomLayout = (android.widget.LinearLayout) bindings[12];
        this.applyButton = (android.widget.TextView) bindings[13];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the include's container, so a rebind requested by the include is
        // carried out through this binding.
        setContainedBinding(this.emptyStateLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With one local field using bit 0x1, this binding's own invalidation takes the
                // next bit, 0x2.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the include too, so its views are rebound in this binding's next pass.
        emptyStateLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, even when this binding's own flags
        // are clear.
        if (emptyStateLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, including the included binding's, so a change reported
        // through it does not mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings after this binding's flags are cleared.
        executeBindingsOn(emptyStateLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Stores nothing and reports true for any id and value.
            return variableSet;
    }

    @NonNull
    public static FilterDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component to the overload that inflates
        // filter_dialog_fragment.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FilterDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FilterDialogBinding>inflateInternal(inflater, R.layout.filter_dialog_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static FilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FilterDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FilterDialogBinding>inflateInternal(inflater, R.layout.filter_dialog_fragment, null, false, component);
    }

    public static FilterDialogBinding bind(@NonNull View view) {
        // Binds an already inflated filter_dialog_fragment view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FilterDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (FilterDialogBinding)bind(component, view, R.layout.filter_dialog_fragment);
    }
}
