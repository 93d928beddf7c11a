/*
 * Wraps an inflated purchased_course_suggested_activity_item view and hands six of its child views
 * to the TimelineItemBaseBinding constructor. The static inflate and bind factories go through the
 * data binding library, which calls the public constructor. That constructor runs mapBindings to
 * collect views into a slot array, then the private constructor casts the slots, tags the root and
 * marks the binding dirty. No variables are bound, so the only state is mDirtyFlags. invalidateAll
 * sets it, executeBindings clears it, and hasPendingBindings reads it, each under the instance
 * lock.
 */
package app.course.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_course.R;

/**
 * Binding of the layout purchased_course_suggested_activity_item: its views found by id.
 */
public class SelvoLiaSuggestedActivityItemBinding extends TimelineItemBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array mapBindings fills. Slot 0 is kept for the
        // root FrameLayout, so these six children take slots 1 through 6, which is why the array
        // size passed below is 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.status_tag, 3);
        sViewsWithIds.put(R.id.meta_text, 4);
        sViewsWithIds.put(R.id.live_indicator, 5);
        sViewsWithIds.put(R.id.divider, 6);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Dirty bits for pending binding work. The initial -1 has every bit set until the
     * constructor's invalidateAll narrows it to 0x1, and zero means nothing is pending.
     */
    private long mDirtyFlags = -1;

    public SelvoLiaSuggestedActivityItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns a 7-entry array, with each view whose id
        // is in sViewsWithIds at its mapped slot; for example, the divider view ends up at index
        // 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SelvoLiaSuggestedActivityItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots follow the superclass parameter order, not slot order: index 2 (title) comes
        // first and index 1 (icon) fourth. Changing sViewsWithIds without changing these casts
        // hands the wrong view to a parameter or throws ClassCastException. The 0 is the count of
        // observable local fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag that mapBindings has already used on the root. setRootTag then
        // stores this binding on the root so DataBindingUtil.getBinding can find it from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves exactly bit 0x1 set and schedules one pass, so the first frame runs
        // executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executePendingBindings for a later frame instead of binding now,
        // so several invalidations in a row collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings write under, so a
            // flag change made on another thread is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable local fields registered, there is no change notification to react
        // to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass. After it, hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static SelvoLiaSuggestedActivityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which is null unless one was installed with
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SelvoLiaSuggestedActivityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout through DataBindingUtil, which builds this class.
        // When attachToRoot is true the view is added to root; otherwise root only supplies layout
        // params.
        return ViewDataBinding.<SelvoLiaSuggestedActivityItemBinding>inflateInternal(inflater, R.layout.purchased_course_suggested_activity_item, root, attachToRoot, component);
    }

    @NonNull
    public static SelvoLiaSuggestedActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SelvoLiaSuggestedActivityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false means no layout params are taken from a parent, and the caller
        // must attach the returned root.
        return ViewDataBinding.<SelvoLiaSuggestedActivityItemBinding>inflateInternal(inflater, R.layout.purchased_course_suggested_activity_item, null, false, component);
    }

    public static SelvoLiaSuggestedActivityItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SelvoLiaSuggestedActivityItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must have been inflated from purchased_course_suggested_activity_item, because
        // the cast expects the binding that DataBindingUtil builds for that layout id.
        return (SelvoLiaSuggestedActivityItemBinding)bind(component, view, R.layout.purchased_course_suggested_activity_item);
    }
}
