/*
 * Wraps the scholarship test not-found view and exposes its go-to-select and retry TextViews, so
 * the owning screen can reach them. The public constructor has mapBindings fill a three-slot
 * array: the root frame in slot 0, go_to_select in slot 1 and retry_btn in slot 2. The private
 * constructor casts those slots into the fields. No variables or observables exist, so a binding
 * pass only clears the dirty bit and never touches the views.
 */
package app.scholarship.binding;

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
 * Binding of the layout scholarship_test_not_found (the scholarship detail's empty state): its
 * go-to-select and retry buttons found by id.
 */
public class ScholarshipTestNotFoundBinding extends ViewDataBinding {
    /**
     * Null tells mapBindings there are no included binding layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each id to its slot; both buttons must stay below the count of 3 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.go_to_select, 1);
        // retry_btn lands at slot 2 and is read as bindings[2] into retryBtn, so it must be a
        // TextView.
        sViewsWithIds.put(R.id.retry_btn, 2);
    }

    @NonNull
    public final android.widget.TextView goToSelect;
    @NonNull
    public final android.widget.TextView retryBtn;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts at -1; invalidateAll in the constructor sets it to 0x1, and executeBindings clears it
     * to 0.
     */
    private long mDirtyFlags = -1;

    public ScholarshipTestNotFoundBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots hold the root plus the two button ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ScholarshipTestNotFoundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so no change notifications ever reach onFieldChange.
        super(bindingComponent, root, 0);
        this.goToSelect = (android.widget.TextView) bindings[1];
        this.retryBtn = (android.widget.TextView) bindings[2];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's marker tag so that setRootTag can attach this binding to the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding pending until the library runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Taking the monitor keeps this write consistent with the reads in hasPendingBindings and
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero right after construction or after any later invalidateAll.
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
            // Resetting to zero is the only effect; listeners or text set on the buttons by
            // callers stay as they are.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id without storing it, since no variable fields exist.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ScholarshipTestNotFoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ScholarshipTestNotFoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is given, it supplies layout parameters and becomes the parent if attachToRoot
        // is true.
        return ViewDataBinding.<ScholarshipTestNotFoundBinding>inflateInternal(inflater, R.layout.scholarship_test_not_found, root, attachToRoot, component);
    }

    @NonNull
    public static ScholarshipTestNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller places the view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ScholarshipTestNotFoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ScholarshipTestNotFoundBinding>inflateInternal(inflater, R.layout.scholarship_test_not_found, null, false, component);
    }

    public static ScholarshipTestNotFoundBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated instead of creating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ScholarshipTestNotFoundBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a scholarship_test_not_found layout.
        return (ScholarshipTestNotFoundBinding)bind(component, view, R.layout.scholarship_test_not_found);
    }
}
