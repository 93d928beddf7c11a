/*
 * Concrete data-binding for the student_reviews_title layout. It keeps a title, a student count
 * and a rating TextView plus three user ImageViews in final fields, alongside the root
 * FrameLayout. mapBindings fills an array once in the constructor, which then marks everything
 * dirty through invalidateAll. hasPendingBindings reports the dirty flag and executeBindings
 * resets it without writing to any view. The static inflate and bind factories pass the
 * student_reviews_title layout id to ViewDataBinding.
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
 * Binding of the layout student_reviews_title: its views found by id.
 */
public class StudentReviewsTitleBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Index 0 of the bindings array belongs to the root, so the six ids take indices 1 to 6,
        // matching the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.tvStudentCount, 2);
        sViewsWithIds.put(R.id.tvRating, 3);
        sViewsWithIds.put(R.id.firstUserImage, 4);
        sViewsWithIds.put(R.id.secondUserImage, 5);
        sViewsWithIds.put(R.id.thirdUserImage, 6);
    }

    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView tvStudentCount;
    @NonNull
    public final android.widget.TextView tvRating;
    @NonNull
    public final android.widget.ImageView firstUserImage;
    @NonNull
    public final android.widget.ImageView secondUserImage;
    @NonNull
    public final android.widget.ImageView thirdUserImage;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * -1 sets all bits so a fresh instance reads as pending; only the values 0x1 and 0 are written
     * afterwards.
     */
    private long mDirtyFlags = -1;

    public StudentReviewsTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array length 7 covers index 0 for the root and indices 1 to 6 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private StudentReviewsTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.title = (android.widget.TextView) bindings[1];
        this.tvStudentCount = (android.widget.TextView) bindings[2];
        this.tvRating = (android.widget.TextView) bindings[3];
        this.firstUserImage = (android.widget.ImageView) bindings[4];
        this.secondUserImage = (android.widget.ImageView) bindings[5];
        this.thirdUserImage = (android.widget.ImageView) bindings[6];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Tag cleared on the root, then setRootTag ties this binding to it; invalidateAll runs
        // last, once every field is set.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags so a write here and a read in hasPendingBindings cannot
        // interleave.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Outside the lock: requestRebind only schedules a later executeBindings.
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
        // Always false: no observable field is registered, so nothing here can mark the binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding step; for example, after the constructor the
            // flag goes from 0x1 to 0 here and hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // True for every variableId; the value is not kept.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static StudentReviewsTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StudentReviewsTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<StudentReviewsTitleBinding>inflateInternal(inflater, R.layout.student_reviews_title, root, attachToRoot, component);
    }

    @NonNull
    public static StudentReviewsTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StudentReviewsTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<StudentReviewsTitleBinding>inflateInternal(inflater, R.layout.student_reviews_title, null, false, component);
    }

    public static StudentReviewsTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StudentReviewsTitleBinding bind(@NonNull View view, @Nullable Object component) {
        return (StudentReviewsTitleBinding)bind(component, view, R.layout.student_reviews_title);
    }
}
