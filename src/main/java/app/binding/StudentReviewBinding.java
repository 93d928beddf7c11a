/*
 * Concrete data-binding for the student_review layout. Construction walks the view tree once with
 * mapBindings, keeps six views found by id and the root FrameLayout in final fields, then calls
 * invalidateAll so a first rebind is scheduled. A synchronized dirty-flag word links
 * invalidateAll, hasPendingBindings and executeBindings. executeBindings only clears that flag,
 * because this class writes no values into its views. Static inflate and bind factories reach
 * ViewDataBinding with the student_review layout id.
 */
package app.binding;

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
 * Binding of the layout student_review: its views found by id.
 */
public class StudentReviewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its index in the bindings array; index 0 is kept for the root view, so
        // numbering starts at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ratingBar, 1);
        sViewsWithIds.put(R.id.nameView, 2);
        sViewsWithIds.put(R.id.reviewView, 3);
        sViewsWithIds.put(R.id.imageView, 4);
        sViewsWithIds.put(R.id.courseNameView, 5);
        sViewsWithIds.put(R.id.cardView, 6);
    }

    @NonNull
    public final android.widget.RatingBar ratingBar;
    @NonNull
    public final android.widget.TextView nameView;
    @NonNull
    public final android.widget.TextView reviewView;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.TextView courseNameView;
    @NonNull
    public final com.google.android.material.card.MaterialCardView cardView;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts with every bit set; invalidateAll sets 0x1 and executeBindings sets 0, so any
     * non-zero value means a rebind is pending.
     */
    private long mDirtyFlags = -1;

    public StudentReviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at 0 plus the six ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private StudentReviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: no observable object is watched, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0);
        this.ratingBar = (android.widget.RatingBar) bindings[1];
        this.nameView = (android.widget.TextView) bindings[2];
        this.reviewView = (android.widget.TextView) bindings[3];
        this.imageView = (android.widget.ImageView) bindings[4];
        this.courseNameView = (android.widget.TextView) bindings[5];
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[6];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag access stays under this object's lock so the three flag methods see one
                // consistent value.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; it schedules executeBindings rather than running it
        // at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Right after construction the flag is 0x1, so this returns true until executeBindings
            // runs.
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
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and stores nothing; the result is true in every case.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static StudentReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StudentReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<StudentReviewBinding>inflateInternal(inflater, R.layout.student_review, root, attachToRoot, component);
    }

    @NonNull
    public static StudentReviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StudentReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<StudentReviewBinding>inflateInternal(inflater, R.layout.student_review, null, false, component);
    }

    public static StudentReviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StudentReviewBinding bind(@NonNull View view, @Nullable Object component) {
        return (StudentReviewBinding)bind(component, view, R.layout.student_review);
    }
}
