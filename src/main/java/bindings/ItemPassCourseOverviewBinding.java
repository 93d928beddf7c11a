/*
 * Binds the item_pass_course_overview layout. The view tree is scanned once into an array whose
 * slots are fixed by the id table: slot 0 is the root group, and slots 1 to 4 are the views handed
 * to the ThreeTextBinding superclass. The class binds no values, so its only state is a dirty
 * flag. The constructor raises that flag through invalidateAll, which schedules a rebind, and
 * executeBindings clears it, after which hasPendingBindings reports false. The static inflate and
 * bind overloads are the entry points, and those without a component argument supply the default
 * one.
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
 * Binding of the layout item_pass_course_overview, the course overview's title card: the course
 * title, an icon, its languages and the demo tag, in ThreeTextBinding's order.
 */
public class ItemPassCourseOverviewBinding extends app.databinding5.ThreeTextBinding {
    /**
     * Null because the layout has no bound sub-layouts for mapBindings to handle.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its array slot. Each slot number here must match the cast at that index
     * in the private constructor, or the cast throws.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_tv, 1);
        sViewsWithIds.put(R.id.icon_iv, 2);
        sViewsWithIds.put(R.id.subtitle_tv, 3);
        sViewsWithIds.put(R.id.demo_tag_tv, 4);
    }

    @NonNull
    private final android.view.ViewGroup mboundView0;
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x1, and
     * executeBindings drops it to 0.
     */
    private long mDirtyFlags = -1;

    public ItemPassCourseOverviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 5 slots: the root at 0 plus the four table entries at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemPassCourseOverviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is how many observable fields the binding watches. The four views go to
        // ThreeTextBinding in slot order 1 to 4.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4]);
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        // Clears the root's layout tag, which mapBindings used to recognise the layout, so that
        // setRootTag can then tie the root to this binding for DataBindingUtil.getBinding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is set, so the first rebind finds all of them in
        // place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings also touch
        // under the same lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock. It posts the rebind for later instead of running it now.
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
        // With no watched fields, there is never a change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Sets no view. Clearing the flag is all a rebind does, so hasPendingBindings returns
            // false afterwards until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ItemPassCourseOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPassCourseOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root only lends layout params unless attachToRoot is true, in which case the new view is
        // also added to it.
        return ViewDataBinding.<ItemPassCourseOverviewBinding>inflateInternal(inflater, R.layout.item_pass_course_overview, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPassCourseOverviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPassCourseOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Without a parent, the inflated root gets no layout params from a container.
        return ViewDataBinding.<ItemPassCourseOverviewBinding>inflateInternal(inflater, R.layout.item_pass_course_overview, null, false, component);
    }

    public static ItemPassCourseOverviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPassCourseOverviewBinding bind(@NonNull View view, @Nullable Object component) {
        // view must come from item_pass_course_overview for the cast to hold.
        return (ItemPassCourseOverviewBinding)bind(component, view, R.layout.item_pass_course_overview);
    }
}
