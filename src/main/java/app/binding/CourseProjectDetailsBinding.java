/*
 * Wraps an inflated skill_academy_course_project_details_item tree and exposes the name, tag and
 * description TextViews and the ImageView as public fields for calling code to fill. The public
 * constructor lets mapBindings gather the root and the four id'd views into a five-slot array. The
 * private constructor casts each slot into its field, tags the root with this binding and
 * invalidates. With no variables or observable fields, the rebind cycle only sets and clears one
 * dirty bit, and setVariable accepts anything. The static inflate and bind methods are the entry
 * points.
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
 * Binding of the layout skill_academy_course_project_details_item: its views found by id.
 */
public class CourseProjectDetailsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each put maps an id to its slot in the bindings array: nameView 1, tagView 2,
        // descriptionView 3 and imageView 4, with the root in slot 0.
        sViewsWithIds.put(R.id.nameView, 1);
        sViewsWithIds.put(R.id.tagView, 2);
        sViewsWithIds.put(R.id.descriptionView, 3);
        sViewsWithIds.put(R.id.imageView, 4);
    }

    /**
     * Filled from slot 1; the binding never writes to these views itself, because executeBindings
     * only clears flags.
     */
    @NonNull
    public final android.widget.TextView nameView;
    @NonNull
    public final android.widget.TextView tagView;
    @NonNull
    public final android.widget.TextView descriptionView;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * A value of -1 marks everything dirty until invalidateAll sets the single used bit 0x1 and
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    public CourseProjectDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root plus four mapped ids; the casts in the private constructor rely on this
        // slot order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CourseProjectDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means the layout observes nothing, which matches
        // onFieldChange's constant false.
        super(bindingComponent, root, 0);
        this.nameView = (android.widget.TextView) bindings[1];
        this.tagView = (android.widget.TextView) bindings[2];
        this.descriptionView = (android.widget.TextView) bindings[3];
        this.imageView = (android.widget.ImageView) bindings[4];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the root's layout tag, which mapBindings has already consumed.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so it can be looked up from the view.
        setRootTag(root);
        // Queues the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Written under this object's lock, as in hasPendingBindings and executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from construction or invalidateAll until executeBindings has run.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every callback is ignored.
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
        // Returns true for any id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static CourseProjectDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CourseProjectDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates by layout id and binds the new tree to a binding for that layout.
        return ViewDataBinding.<CourseProjectDetailsBinding>inflateInternal(inflater, R.layout.skill_academy_course_project_details_item, root, attachToRoot, component);
    }

    @NonNull
    public static CourseProjectDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CourseProjectDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and attachToRoot false: the caller adds the returned root to a container
        // itself.
        return ViewDataBinding.<CourseProjectDetailsBinding>inflateInternal(inflater, R.layout.skill_academy_course_project_details_item, null, false, component);
    }

    public static CourseProjectDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CourseProjectDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // Passing the layout id ties the lookup to skill_academy_course_project_details_item.
        return (CourseProjectDetailsBinding)bind(component, view, R.layout.skill_academy_course_project_details_item);
    }
}
