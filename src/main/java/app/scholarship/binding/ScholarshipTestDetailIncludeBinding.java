/*
 * Wraps one inflated copy of the scholarship test detail layout and exposes its five TextViews as
 * public final fields. The public constructor has the data binding library walk the view tree once
 * into a six-slot array, with the root frame in slot 0 and each mapped id in its own slot. The
 * private constructor then casts each slot into its field. No variables or observed fields exist,
 * so a binding pass only clears the dirty bit, and callers set the text on the views themselves.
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
 * Binding of the layout scholarship_test_detail_include (the scholarship test's course,
 * registrations and reward): its views found by id.
 */
public class ScholarshipTestDetailIncludeBinding extends ViewDataBinding {
    /**
     * Null tells mapBindings there are no included binding layouts, so every slot is filled from
     * the id table or from the root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot numbers must be unique, start
        // at 1 and stop one below the count passed to mapBindings, because slot 0 belongs to the
        // root.
        sViewsWithIds = new SparseIntArray();
        // For example, course_name goes to slot 1, which the private constructor reads as
        // bindings[1] and casts to TextView.
        sViewsWithIds.put(R.id.course_name, 1);
        sViewsWithIds.put(R.id.course_details, 2);
        sViewsWithIds.put(R.id.text_view_number_of_people, 3);
        sViewsWithIds.put(R.id.tv_worth, 4);
        // The private constructor casts this slot to TextView, so the view carrying view_course_cl
        // must be a TextView or construction throws ClassCastException.
        sViewsWithIds.put(R.id.view_course_cl, 5);
    }

    @NonNull
    public final android.widget.TextView courseName;
    @NonNull
    public final android.widget.TextView courseDetails;
    @NonNull
    public final android.widget.TextView textViewNumberOfPeople;
    @NonNull
    public final android.widget.TextView tvWorth;
    @NonNull
    public final android.widget.TextView viewCourseCl;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Any nonzero value means a binding pass is pending. It starts at -1, invalidateAll in the
     * constructor sets it to 0x1, and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1;

    public ScholarshipTestDetailIncludeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the array size: the root plus the five ids in the static table. Adding an id
        // there means raising this count and adding the matching cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ScholarshipTestDetailIncludeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class this binding observes no local fields, which is why
        // onFieldChange has nothing to react to.
        super(bindingComponent, root, 0);
        this.courseName = (android.widget.TextView) bindings[1];
        this.courseDetails = (android.widget.TextView) bindings[2];
        this.textViewNumberOfPeople = (android.widget.TextView) bindings[3];
        this.tvWorth = (android.widget.TextView) bindings[4];
        this.viewCourseCl = (android.widget.TextView) bindings[5];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the marker tag the root carried while mapBindings located it. setRootTag then
        // stores this binding on the root under the library's own key, so the binding can be
        // looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, so hasPendingBindings reports true until that pass
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes to mDirtyFlags happen under this monitor, the same one hasPendingBindings and
        // executeBindings use, so the value is seen consistently across threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock. It asks the library to run executeBindings later rather than
        // running it here.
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
        return false;
    }

    /**
     * With nothing to bind, the pass only marks the binding clean. Text that callers put on the
     * public fields is never overwritten.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Reports success for any id while storing nothing, since this class holds no variable fields.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Uses the default binding component. With attachToRoot false, the caller must add the
     * returned root to a parent itself.
     */
    @NonNull
    public static ScholarshipTestDetailIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ScholarshipTestDetailIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is given, it supplies layout parameters for the inflated root view, and it
        // also becomes the parent if attachToRoot is true.
        return ViewDataBinding.<ScholarshipTestDetailIncludeBinding>inflateInternal(inflater, R.layout.scholarship_test_detail_include, root, attachToRoot, component);
    }

    @NonNull
    public static ScholarshipTestDetailIncludeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater ignores the root element's layout_ attributes and returns
        // the view detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ScholarshipTestDetailIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ScholarshipTestDetailIncludeBinding>inflateInternal(inflater, R.layout.scholarship_test_detail_include, null, false, component);
    }

    /**
     * The view must be the root of an already inflated copy of this layout. The binding is built
     * from it without inflating again.
     */
    public static ScholarshipTestDetailIncludeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ScholarshipTestDetailIncludeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the layout id passed in makes the library produce this binding
        // class for the view.
        return (ScholarshipTestDetailIncludeBinding)bind(component, view, R.layout.scholarship_test_detail_include);
    }
}
