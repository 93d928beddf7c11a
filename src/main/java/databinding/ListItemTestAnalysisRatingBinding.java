/*
 * Wraps the inflated list_item_test_analysis_rating row in a data binding that passes fourteen
 * views to TestAnalysisRatingBinding's constructor. No id table is used, so mapBindings places
 * every view by its binding tag into a fifteen-slot array, with index 0 as the root FrameLayout.
 * The constructor then clears those tags, registers the root and schedules a first pass. The dirty
 * flag alone tracks whether a pass is pending, since no variables or fields are observed.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.test.R;

/**
 * Binding of the layout list_item_test_analysis_rating: the rating row's views, mapped by their
 * binding tags in the order TestAnalysisRatingBinding takes them.
 */
public class ListItemTestAnalysisRatingBinding extends app.databinding4.TestAnalysisRatingBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public ListItemTestAnalysisRatingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the slot count, one per tagged view from index 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ListItemTestAnalysisRatingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the superclass parameter order: slot 1 is cast to ConstraintLayout
        // and slot 5 to ImageView, for example, and a view of another type in a slot fails its
        // cast with ClassCastException.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
            (TextView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6], (TextView) bindings[7],
            (ImageView) bindings[8], (TextView) bindings[9], (ConstraintLayout) bindings[10], (ImageView) bindings[11],
            (ImageView) bindings[12], (TextView) bindings[13], (TextView) bindings[14]);
        // Clears the binding tag of every mapped view, root included, once mapping no longer needs
        // them.
        for (Object view : bindings) ((View) view).setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; requestRebind then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The initial -1 would also count as pending, though the constructor's invalidateAll
            // replaces it with 1 first.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change triggers a rebind.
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
        // Returns true whatever the id, without keeping the value.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ListItemTestAnalysisRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemTestAnalysisRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ListItemTestAnalysisRatingBinding>inflateInternal(inflater, R.layout.list_item_test_analysis_rating, root, attachToRoot, component);
    }

    @NonNull
    public static ListItemTestAnalysisRatingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemTestAnalysisRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the row is inflated unattached.
        return ViewDataBinding.<ListItemTestAnalysisRatingBinding>inflateInternal(inflater, R.layout.list_item_test_analysis_rating, null, false, component);
    }

    public static ListItemTestAnalysisRatingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemTestAnalysisRatingBinding bind(@NonNull View view, @Nullable Object component) {
        // Reuses a view already inflated from this layout; the cast requires the binding
        // registered for that layout id to be this class.
        return (ListItemTestAnalysisRatingBinding)bind(component, view, R.layout.list_item_test_analysis_rating);
    }
}
