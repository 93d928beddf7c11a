/*
 * Holds direct references to the eight id-carrying views of the doubts_similar_bottom_sheet
 * layout, whose root is a CoordinatorLayout, so callers need no findViewById. Callers get an
 * instance through the static inflate or bind methods, which hand off to ViewDataBinding. The
 * library then runs the public constructor: mapBindings fills an array by walking the view tree,
 * and the private constructor casts each slot into a field, using the slot numbers in
 * sViewsWithIds. executeBindings writes to no view, so mDirtyFlags only records whether a binding
 * pass is still pending.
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
 * Binding of the layout doubts_similar_bottom_sheet: its views found by id.
 */
public class DoubtsSimilarBottomSheetBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other binding layouts, so mapBindings has nothing extra
     * to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is taken by
        // the root, which is found without an id entry, so the eight ids use slots 1 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.similar_doubts_bottom, 1);
        sViewsWithIds.put(R.id.detail_header, 2);
        sViewsWithIds.put(R.id.back_button, 3);
        sViewsWithIds.put(R.id.cross_button, 4);
        sViewsWithIds.put(R.id.review_prompt, 5);
        sViewsWithIds.put(R.id.matched_toggle, 6);
        sViewsWithIds.put(R.id.unmatched_toggle, 7);
        sViewsWithIds.put(R.id.done_button, 8);
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout similarDoubtsBottom;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout detailHeader;
    @NonNull
    public final android.widget.ImageView backButton;
    @NonNull
    public final android.widget.ImageView crossButton;
    @NonNull
    public final android.widget.TextView reviewPrompt;
    @NonNull
    public final android.widget.TextView matchedToggle;
    @NonNull
    public final android.widget.TextView unmatchedToggle;
    @NonNull
    public final com.google.android.material.button.MaterialButton doneButton;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Starts at -1, with every bit set, and the constructor's call to invalidateAll changes it to
     * 1. Any non-zero value means a binding pass is pending.
     */
    private long mDirtyFlags = -1;

    public DoubtsSimilarBottomSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size: slot 0 for the root plus the eight ids. It must be one more than
        // the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DoubtsSimilarBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means the binding observes no Observable objects, which matches
        // onFieldChange never reporting a change.
        super(bindingComponent, root, 0);
        this.similarDoubtsBottom = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.detailHeader = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.backButton = (android.widget.ImageView) bindings[3];
        this.crossButton = (android.widget.ImageView) bindings[4];
        this.reviewPrompt = (android.widget.TextView) bindings[5];
        this.matchedToggle = (android.widget.TextView) bindings[6];
        this.unmatchedToggle = (android.widget.TextView) bindings[7];
        this.doneButton = (com.google.android.material.button.MaterialButton) bindings[8];
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Removes the marker tag that mapBindings read from the root view, now that the views have
        // been found.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding can return it
        // later.
        setRootTag(root);
        // Marks the binding dirty so that a first binding pass is scheduled even though nothing
        // has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // One lock, this object, guards every read and write of mDirtyFlags, here and in
        // hasPendingBindings and executeBindings. requestRebind runs after the lock is released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now. Because that pass sets no view, its
        // only effect is to bring the flags back to 0.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Example: after invalidateAll the flags are 1, so this returns true. Once
            // executeBindings has run they are 0, so it returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported and no rebind is
        // started from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the pending flags; no view property is set from the binding.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and stores nothing, because no variable is read anywhere in the
        // binding.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static DoubtsSimilarBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent. The root supplies layout params, and
        // when attachToRoot is true it also becomes the parent of the inflated view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DoubtsSimilarBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The library inflates R.layout.doubts_similar_bottom_sheet and builds the binding
        // registered for it. The component is passed through as an untyped Object.
        return ViewDataBinding.<DoubtsSimilarBottomSheetBinding>inflateInternal(inflater, R.layout.doubts_similar_bottom_sheet, root, attachToRoot, component);
    }

    @NonNull
    public static DoubtsSimilarBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DoubtsSimilarBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so the caller must add the returned root view to a container
        // itself.
        return ViewDataBinding.<DoubtsSimilarBottomSheetBinding>inflateInternal(inflater, R.layout.doubts_similar_bottom_sheet, null, false, component);
    }

    public static DoubtsSimilarBottomSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DoubtsSimilarBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that was already inflated from this layout. The library rejects a view that
        // is not the root of a binding layout.
        return (DoubtsSimilarBottomSheetBinding)bind(component, view, R.layout.doubts_similar_bottom_sheet);
    }
}
