/*
 * Holds the views of the item_profile_enrolled_courses layout: a radio button, an image view and a
 * text view under a FrameLayout root, each found by id. The static table gives each id a slot in
 * the array that mapBindings fills, and the private constructor copies those slots into fields.
 * The binding takes no variables and observes no fields. The dirty flag only records whether a
 * binding pass is still due, and that pass changes no view.
 */
package superbinding;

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
 * Binding of the layout item_profile_enrolled_courses: its views found by id.
 */
public class ItemProfileEnrolledCoursesBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and the three ids take slots 1 to 3, which is why mapBindings is
        // asked for an array of 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.goalNameRb, 1);
        sViewsWithIds.put(R.id.rightIconIv, 2);
        sViewsWithIds.put(R.id.purchasedTv, 3);
    }

    @NonNull
    public final android.widget.RadioButton goalNameRb;
    @NonNull
    public final android.widget.ImageView rightIconIv;
    @NonNull
    public final android.widget.TextView purchasedTv;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts nonzero, so the binding reports pending work until its first binding pass.
     */
    private long mDirtyFlags = -1;

    public ItemProfileEnrolledCoursesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemProfileEnrolledCoursesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed for changes.
        super(bindingComponent, root, 0);
        this.goalNameRb = (android.widget.RadioButton) bindings[1];
        this.rightIconIv = (android.widget.ImageView) bindings[2];
        this.purchasedTv = (android.widget.TextView) bindings[3];
        // The layout's root must be a FrameLayout, or this cast throws.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the plain tag on the root. setRootTag then stores this binding on the root, where
        // later lookups of the view's binding find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** For the goal rows' binding (app.databinding3.GoalOptionBaseBinding), which maps its own root and views. */
    protected ItemProfileEnrolledCoursesBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.RadioButton goalNameRb, android.widget.ImageView rightIconIv, android.widget.TextView purchasedTv) {
        // The caller passes in views it has already found. No root field is kept, and unlike the
        // public constructor, no rebind is requested.
        super(bindingComponent, root, localFieldCount);
        this.goalNameRb = goalNameRb;
        this.rightIconIv = rightIconIv;
        this.purchasedTv = purchasedTv;
        this.mboundView0 = null;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit. requestRebind then schedules executeBindings.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the pending state, because there are no expressions to apply.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports every variable id as set.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ItemProfileEnrolledCoursesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemProfileEnrolledCoursesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component is typed Object and passed on unchanged. The layout id decides which
        // layout is inflated.
        return ViewDataBinding.<ItemProfileEnrolledCoursesBinding>inflateInternal(inflater, R.layout.item_profile_enrolled_courses, root, attachToRoot, component);
    }

    @NonNull
    public static ItemProfileEnrolledCoursesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemProfileEnrolledCoursesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root's layout params are not
        // resolved against a container.
        return ViewDataBinding.<ItemProfileEnrolledCoursesBinding>inflateInternal(inflater, R.layout.item_profile_enrolled_courses, null, false, component);
    }

    public static ItemProfileEnrolledCoursesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemProfileEnrolledCoursesBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of item_profile_enrolled_courses for a binding of this class
        // to come back.
        return (ItemProfileEnrolledCoursesBinding)bind(component, view, R.layout.item_profile_enrolled_courses);
    }
}
