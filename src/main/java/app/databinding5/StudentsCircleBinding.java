/*
 * Binds the students_circle layout: one scan of the inflated tree finds six text views, including
 * buyButton, and a StudentsImgsCircleView, and keeps them as public fields for callers to fill.
 * The public constructor maps the tree and then sets the fields through the protected one, which
 * bindings of other layouts holding these views can call directly. No variables are bound, so the
 * class writes nothing to the views itself. Its only state is a dirty flag that invalidateAll
 * raises and executeBindings clears.
 */
package app.databinding5;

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
 * Binding of the layout students_circle: its views found by id.
 */
public class StudentsCircleBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buyButton, 1);
        sViewsWithIds.put(R.id.titleTv, 2);
        sViewsWithIds.put(R.id.currentUsersTv, 3);
        sViewsWithIds.put(R.id.mockTestCountTv, 4);
        sViewsWithIds.put(R.id.mockExamCountsTv, 5);
        sViewsWithIds.put(R.id.mockPypCountTv, 6);
        // The circle view takes slot 7 after the six texts; slot 0 is the root, so mapBindings
        // needs 8 slots.
        sViewsWithIds.put(R.id.studentsCircle, 7);
    }

    @NonNull
    public final android.widget.TextView buyButton;
    @NonNull
    public final android.widget.TextView titleTv;
    @NonNull
    public final android.widget.TextView currentUsersTv;
    @NonNull
    public final android.widget.TextView mockTestCountTv;
    @NonNull
    public final android.widget.TextView mockExamCountsTv;
    @NonNull
    public final android.widget.TextView mockPypCountTv;
    @NonNull
    public final com.dornerio.tbapp.customviews.StudentsImgsCircleView studentsCircle;
    /**
     * Assigned only by the mapping constructor, so it stays null on instances built through the
     * protected one.
     */
    private android.widget.FrameLayout mboundView0;
    /**
     * -1 sets every bit, so a new binding counts as pending until its first executeBindings.
     */
    private long mDirtyFlags = -1;

    public StudentsCircleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus seven tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private StudentsCircleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows sViewsWithIds; swapping two ids there also swaps which text each
        // field holds, with no error, since all six are TextViews.
        this(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (com.dornerio.tbapp.customviews.StudentsImgsCircleView) bindings[7]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's mapping tag once the array is read.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so a later lookup from the view returns it.
        setRootTag(root);
        // Last step, so the requested rebind sees every field set.
        invalidateAll();
    }

    /** For the bindings of layouts that hold these views. */
    protected StudentsCircleBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.TextView buyButton
            , android.widget.TextView titleTv
            , android.widget.TextView currentUsersTv
            , android.widget.TextView mockTestCountTv
            , android.widget.TextView mockExamCountsTv
            , android.widget.TextView mockPypCountTv
            , com.dornerio.tbapp.customviews.StudentsImgsCircleView studentsCircle
            ) {
        // localFieldCount passes through; the mapping path gives 0, as no observable is watched.
        super(bindingComponent, root, localFieldCount);
        this.buyButton = buyButton;
        this.titleTv = titleTv;
        this.currentUsersTv = currentUsersTv;
        this.mockTestCountTv = mockTestCountTv;
        this.mockExamCountsTv = mockExamCountsTv;
        this.mockPypCountTv = mockPypCountTv;
        this.studentsCircle = studentsCircle;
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
            if (mDirtyFlags != 0) {
                // True from construction until the first executeBindings, and again after each
                // invalidateAll.
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never requests a rebind, since nothing was registered for observation.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; the texts and the circle view are left as the
            // caller set them.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and ignores the value.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static StudentsCircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StudentsCircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<StudentsCircleBinding>inflateInternal(inflater, R.layout.students_circle, root, attachToRoot, component);
    }

    @NonNull
    public static StudentsCircleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StudentsCircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root gets no layout params until it is added to a container.
        return ViewDataBinding.<StudentsCircleBinding>inflateInternal(inflater, R.layout.students_circle, null, false, component);
    }

    public static StudentsCircleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StudentsCircleBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolved by layout id, so the cast holds only for a view inflated from students_circle.
        return (StudentsCircleBinding)bind(component, view, R.layout.students_circle);
    }
}
