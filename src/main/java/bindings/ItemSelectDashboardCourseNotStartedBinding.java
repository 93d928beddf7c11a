/*
 * Inflates or wraps the item_select_dashboard_course_not_started layout and exposes its root
 * FrameLayout plus five child views through the DescButtonBinding fields, without writing any
 * value into them. The public constructor maps the view tree into a six-slot array, and the
 * private constructor casts those slots into the parent's fields. The static inflate and bind
 * methods pass the layout id to the data binding library, which returns an instance of this class.
 * One dirty-flag field tracks whether a rebind is pending; because there are no variables or
 * observed fields, a rebind only clears that flag.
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
 * Binding of the layout item_select_dashboard_course_not_started: the views of DescButtonBinding (the select
 * dashboard's course-not-started holder reads it as one), found by their binding tags.
 */
public class ItemSelectDashboardCourseNotStartedBinding extends app.databinding5.DescButtonBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Left empty, so mapBindings finds no child by id; slots 1 to 5 are filled only from
        // tagged views, and a slot with no match stays null.
        sViewsWithIds = new SparseIntArray();
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts at -1, with every bit set, so the binding counts as pending before the constructor's
     * invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = -1;

    public ItemSelectDashboardCourseNotStartedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root and slots 1 to 5 are the children, so the count 6 must equal the
        // highest slot index plus one; a smaller count would make the casts below read past the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemSelectDashboardCourseNotStartedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable fields. Each cast throws
        // ClassCastException if the layout puts another view type in that slot, and a null slot
        // reaches the parent field as null.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.TextView) bindings[5]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's plain tag, which the mapping step read; setRootTag then stores this
        // binding on root so that a later lookup of that view returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind, so hasPendingBindings reports
        // true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the instance lock because hasPendingBindings and
        // executeBindings read and clear it under the same lock, possibly from another thread.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Worked case: after construction the flag is 0x1, so this returns true; once executeBindings
     * sets it to 0, it returns false.
     */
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
        return false;
    }

    /**
     * Only clears the dirty flag; no view is written, since this class holds no variable values to
     * apply.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Returns true for any variableId and keeps nothing, so the argument never reaches a view.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Uses the library's default component; the four-argument form then inflates the layout into
     * root and attaches it only when attachToRoot is true.
     */
    @NonNull
    public static ItemSelectDashboardCourseNotStartedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSelectDashboardCourseNotStartedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemSelectDashboardCourseNotStartedBinding>inflateInternal(inflater, R.layout.item_select_dashboard_course_not_started, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSelectDashboardCourseNotStartedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and does not attach, so root layout attributes that need a parent
     * are not applied; the caller adds the returned root to a container.
     */
    @NonNull
    @Deprecated
    public static ItemSelectDashboardCourseNotStartedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemSelectDashboardCourseNotStartedBinding>inflateInternal(inflater, R.layout.item_select_dashboard_course_not_started, null, false, component);
    }

    public static ItemSelectDashboardCourseNotStartedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that is already inflated; the cast assumes the view came from
     * item_select_dashboard_course_not_started.
     */
    @Deprecated
    public static ItemSelectDashboardCourseNotStartedBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemSelectDashboardCourseNotStartedBinding)bind(component, view, R.layout.item_select_dashboard_course_not_started);
    }
}
