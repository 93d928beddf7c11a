/*
 * Binds the search_teacher_item layout to FacultyItemBinding, supplying it with eight views found
 * by id and keeping the FrameLayout root here. mapBindings fills a nine-slot array using the
 * id-to-slot map in sViewsWithIds. The private constructor hands those slots to the parent in the
 * parent's own order. The dirty flag is then set by invalidateAll, which also requests a rebind,
 * and cleared by executeBindings, which has nothing else to bind. Instances come from the static
 * inflate and bind methods.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.databinding5.FacultyItemBinding;

import com.dornerio.tbapp.R;

/**
 * Binding of the layout search_teacher_item: its views found by id.
 */
public class SearchTeacherItemBinding extends FacultyItemBinding {
    /**
     * Null: nothing is included from other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 belongs to the root, so the mapped views use 1 to 8; teacherContainer takes slot
        // 1.
        sViewsWithIds.put(R.id.teacherContainer, 1);
        sViewsWithIds.put(R.id.teacherIv, 2);
        sViewsWithIds.put(R.id.teacherNameTv, 3);
        sViewsWithIds.put(R.id.teacherBioTv, 4);
        sViewsWithIds.put(R.id.firstPitchCountTv, 5);
        sViewsWithIds.put(R.id.firstPitchHeadingTv, 6);
        sViewsWithIds.put(R.id.secondPitchCountTv, 7);
        sViewsWithIds.put(R.id.secondPitchHeadingTv, 8);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public SearchTeacherItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, one for the root and one for each id above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SearchTeacherItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's constructor takes the image and six text views first and the container
        // last, so slot 1 is passed after slots 2 to 8. Reordering these lines would hand views to
        // different parameters. The 0 is the count of observed fields.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.LinearLayout) bindings[1]
        );
        // The root is not in the map and comes from slot 0.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag mapBindings matched.
        this.mboundView0.setTag(null);
        // Makes this binding reachable from the root through DataBindingUtil.getBinding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One dirty bit replaces the starting -1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Set from construction until executeBindings has run.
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
            // A pass only resets the flags, as the layout binds no values.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static SearchTeacherItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SearchTeacherItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SearchTeacherItemBinding>inflateInternal(inflater, R.layout.search_teacher_item, root, attachToRoot, component);
    }

    @NonNull
    public static SearchTeacherItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SearchTeacherItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the root comes back on its own.
        return ViewDataBinding.<SearchTeacherItemBinding>inflateInternal(inflater, R.layout.search_teacher_item, null, false, component);
    }

    public static SearchTeacherItemBinding bind(@NonNull View view) {
        // Uses the default component from DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchTeacherItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (SearchTeacherItemBinding)bind(component, view, R.layout.search_teacher_item);
    }
}
