/*
 * Binds the faculty_item layout: a nine-slot view walk finds the frame root and eight child views
 * by id. The private constructor casts them and hands them to the protected one, which stores them
 * as public fields; that protected constructor also lets other layouts with the same views fill
 * the fields. The instance methods share one dirty flag, and the static inflate and bind methods
 * reach the library with the faculty_item layout id.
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
 * Binding of the layout faculty_item: its views found by id.
 */
public class FacultyItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The eight ids take slots 1 to 8 in the order of the constructor's parameters, so
        // teacherContainer's slot 8 needs the walk's count of 9; slot 0 is the root.
        sViewsWithIds.put(R.id.teacherIv, 1);
        sViewsWithIds.put(R.id.teacherNameTv, 2);
        sViewsWithIds.put(R.id.teacherBioTv, 3);
        sViewsWithIds.put(R.id.firstPitchCountTv, 4);
        sViewsWithIds.put(R.id.firstPitchHeadingTv, 5);
        sViewsWithIds.put(R.id.secondPitchCountTv, 6);
        sViewsWithIds.put(R.id.secondPitchHeadingTv, 7);
        sViewsWithIds.put(R.id.teacherContainer, 8);
    }

    /**
     * The public view fields are final and set only in the protected constructor, so every
     * subclass supplies all eight views when it is built.
     */
    @NonNull
    public final android.widget.ImageView teacherIv;
    @NonNull
    public final android.widget.TextView teacherNameTv;
    @NonNull
    public final android.widget.TextView teacherBioTv;
    @NonNull
    public final android.widget.TextView firstPitchCountTv;
    @NonNull
    public final android.widget.TextView firstPitchHeadingTv;
    @NonNull
    public final android.widget.TextView secondPitchCountTv;
    @NonNull
    public final android.widget.TextView secondPitchHeadingTv;
    @NonNull
    public final android.widget.LinearLayout teacherContainer;
    /**
     * Unlike the view fields it is not final, and only the private constructor sets it, after the
     * views are stored; bindings built through the protected constructor leave it null.
     */
    private android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public FacultyItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FacultyItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Delegates with a local field count of 0; the root is read after the delegation because
        // Java allows no statements before a this call.
        this(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.LinearLayout) bindings[8]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the root's tag and calling setRootTag tie this binding to the root view, and
        // invalidateAll then schedules the first rebind.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** For the bindings of layouts that hold these views (search_teacher_item's). */
    protected FacultyItemBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView teacherIv
            , android.widget.TextView teacherNameTv
            , android.widget.TextView teacherBioTv
            , android.widget.TextView firstPitchCountTv
            , android.widget.TextView firstPitchHeadingTv
            , android.widget.TextView secondPitchCountTv
            , android.widget.TextView secondPitchHeadingTv
            , android.widget.LinearLayout teacherContainer) {
        super(bindingComponent, root, localFieldCount);
        this.teacherIv = teacherIv;
        this.teacherNameTv = teacherNameTv;
        this.teacherBioTv = teacherBioTv;
        this.firstPitchCountTv = firstPitchCountTv;
        this.firstPitchHeadingTv = firstPitchHeadingTv;
        this.secondPitchCountTv = secondPitchCountTv;
        this.secondPitchHeadingTv = secondPitchHeadingTv;
        this.teacherContainer = teacherContainer;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 1 under the lock marks a pending rebind; requestRebind asks the
                // library to run it, and executeBindings sets the flag back to 0.
                mDirtyFlags = 0x1L;
        }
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
        // No observable is tracked, so false is returned for every field id and the flag is never
        // set from here.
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
        // Reports true for any variable id, though there are no variable fields and nothing is
        // stored.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static FacultyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the deprecated four-argument form with the library's default component,
        // which is null when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FacultyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FacultyItemBinding>inflateInternal(inflater, R.layout.faculty_item, root, attachToRoot, component);
    }

    @NonNull
    public static FacultyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FacultyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FacultyItemBinding>inflateInternal(inflater, R.layout.faculty_item, null, false, component);
    }

    public static FacultyItemBinding bind(@NonNull View view) {
        // Wraps a view already inflated from faculty_item; the library builds the binding for that
        // layout id, and the result is cast to this class.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FacultyItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (FacultyItemBinding)bind(component, view, R.layout.faculty_item);
    }
}
