/*
 * Holds typed references to the views of the scholarship_won_card layout so callers reach them
 * without findViewById. The public constructor asks ViewDataBinding.mapBindings to walk the
 * inflated tree once, placing each view whose id is in sViewsWithIds into its mapped array slot.
 * The private constructor then casts those slots into the typed fields. The static inflate and
 * bind overloads are the entry points and all end in the library's inflateInternal or bind. The
 * one changing value is mDirtyFlags: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it, each under the instance lock.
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
 * Binding of the layout scholarship_won_card: its views found by id.
 */
public class ScholarshipWonCardBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slots in the array mapBindings returns; slot 0 holds
        // the root, so these start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scholarshipEarnedTv, 1);
        sViewsWithIds.put(R.id.onThisCourseTv, 2);
        sViewsWithIds.put(R.id.scholarshipCardLayout, 3);
        sViewsWithIds.put(R.id.scholarshipApplyTv, 4);
    }

    @NonNull
    public final android.widget.TextView scholarshipEarnedTv;
    @NonNull
    public final android.widget.TextView onThisCourseTv;
    @NonNull
    public final android.widget.LinearLayout scholarshipCardLayout;
    @NonNull
    public final android.widget.TextView scholarshipApplyTv;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * -1 sets every bit; invalidateAll in the constructor replaces it with 0x1, and only
     * executeBindings brings it to 0, the value hasPendingBindings treats as settled.
     */
    private long mDirtyFlags = -1;

    public ScholarshipWonCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the tree under root a single time and fills the array that the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ScholarshipWonCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class this binding observes no fields, which is why onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0);
        this.scholarshipEarnedTv = (android.widget.TextView) bindings[1];
        this.onThisCourseTv = (android.widget.TextView) bindings[2];
        this.scholarshipCardLayout = (android.widget.LinearLayout) bindings[3];
        this.scholarshipApplyTv = (android.widget.TextView) bindings[4];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag once mapBindings has read it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later bind on the same view returns it instead
        // of mapping the tree again.
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked because hasPendingBindings and executeBindings read and write the same flags,
        // possibly from another thread.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; the library schedules executeBindings for a later frame instead
        // of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed.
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
        // A pass only resets the flags, so no view gets a value here and each keeps what the
        // layout or the caller gave it.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ScholarshipWonCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; with attachToRoot false, root only supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ScholarshipWonCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ScholarshipWonCardBinding>inflateInternal(inflater, R.layout.scholarship_won_card, root, attachToRoot, component);
    }

    @NonNull
    public static ScholarshipWonCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ScholarshipWonCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view is detached and gets no layout params from a
        // parent.
        return ViewDataBinding.<ScholarshipWonCardBinding>inflateInternal(inflater, R.layout.scholarship_won_card, null, false, component);
    }

    public static ScholarshipWonCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ScholarshipWonCardBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects view to be the root of a scholarship_won_card layout.
        return (ScholarshipWonCardBinding)bind(component, view, R.layout.scholarship_won_card);
    }
}
