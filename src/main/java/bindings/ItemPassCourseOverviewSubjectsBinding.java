/*
 * Binds the item_pass_course_overview_subjects layout by scanning its views into four slots: the
 * root group in slot 0, then an ImageView and two TextViews passed to TitleDescBinding. The class
 * holds only a dirty flag, because it binds no values. The constructor sets the flag through
 * invalidateAll, which posts a rebind, and executeBindings clears it again. The static inflate
 * overloads create a new row, and bind wraps a view that is already inflated.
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

import com.dornerio.tbapp.R;

/**
 * Binding of the layout item_pass_course_overview_subjects, a covered subject's row: an arrow,
 * the subject's name and its counts, in TitleDescBinding's order.
 */
public class ItemPassCourseOverviewSubjectsBinding extends app.databinding5.TitleDescBinding {
    /**
     * Null because there are no bound included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots follow the superclass's parameter order of image, then description, then title, so
     * title_tv takes slot 3 after desc_tv.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_iv, 1);
        sViewsWithIds.put(R.id.desc_tv, 2);
        sViewsWithIds.put(R.id.title_tv, 3);
    }

    @NonNull
    private final android.view.ViewGroup mboundView0;
    /**
     * Set to all ones here, then narrowed to 0x1 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ItemPassCourseOverviewSubjectsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: index 0 for the root and 1 to 3 for the ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemPassCourseOverviewSubjectsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 must hold an ImageView and slots 2 and 3 TextViews, or these casts throw
        // ClassCastException.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3]);
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        // Clears the layout tag that mapBindings matched, so that setRootTag can mark the root as
        // owned by this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same lock guards every read and write of mDirtyFlags.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released and only schedules the rebind.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are evaluated here. A rebind only marks the binding clean.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ItemPassCourseOverviewSubjectsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPassCourseOverviewSubjectsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated view is added to root, which must then be
        // non-null.
        return ViewDataBinding.<ItemPassCourseOverviewSubjectsBinding>inflateInternal(inflater, R.layout.item_pass_course_overview_subjects, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPassCourseOverviewSubjectsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPassCourseOverviewSubjectsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses no parent, so the root gets no container layout params.
        return ViewDataBinding.<ItemPassCourseOverviewSubjectsBinding>inflateInternal(inflater, R.layout.item_pass_course_overview_subjects, null, false, component);
    }

    public static ItemPassCourseOverviewSubjectsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPassCourseOverviewSubjectsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view having been inflated from item_pass_course_overview_subjects.
        return (ItemPassCourseOverviewSubjectsBinding)bind(component, view, R.layout.item_pass_course_overview_subjects);
    }
}
