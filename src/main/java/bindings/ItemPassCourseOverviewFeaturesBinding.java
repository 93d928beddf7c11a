/*
 * Binds the item_pass_course_overview_features layout, whose FrameLayout root sits in slot 0 and
 * whose eleven identified views fill slots 1 to 11. The views pass straight to the
 * TimelineBaseBinding constructor: four groups of text views, with a plain View divider after the
 * first three groups. No values are bound, so the class tracks only a dirty flag. invalidateAll
 * raises it and requests a rebind, executeBindings clears it, and hasPendingBindings reads it,
 * each under the binding's lock. Inflation and binding go through the static overloads, with the
 * default component unless one is given.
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
import app.databinding5.TimelineBaseBinding;

import com.dornerio.tbapp.R;

/**
 * Binding of the layout item_pass_course_overview_features: its views found by id.
 */
public class ItemPassCourseOverviewFeaturesBinding extends TimelineBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots. The order matters because the constructor casts slot by slot: moving
     * a TextView id into slot 3 still passes the View cast, but moving a divider into slot 4 fails
     * the TextView cast.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.timeLabel, 1);
        sViewsWithIds.put(R.id.dateLabel, 2);
        sViewsWithIds.put(R.id.firstDivider, 3);
        sViewsWithIds.put(R.id.titleLabel, 4);
        sViewsWithIds.put(R.id.subtitleLabel, 5);
        sViewsWithIds.put(R.id.secondDivider, 6);
        sViewsWithIds.put(R.id.statusLabel, 7);
        sViewsWithIds.put(R.id.countLabel, 8);
        sViewsWithIds.put(R.id.thirdDivider, 9);
        sViewsWithIds.put(R.id.detailLabel, 10);
        sViewsWithIds.put(R.id.footerLabel, 11);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Every bit is set until the constructor's invalidateAll leaves only 0x1.
     */
    private long mDirtyFlags = -1;

    public ItemPassCourseOverviewFeaturesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root at index 0 plus the eleven table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ItemPassCourseOverviewFeaturesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The leading 0 means no observable fields are watched. The arguments after it follow
        // slots 1 to 11 in order, so they must line up with the superclass's parameter list.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.view.View) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.view.View) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Drops the root's layout tag before setRootTag attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding pending once all views are handed over, and asks for the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards the flag shared with hasPendingBindings and executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Outside the lock, so the posted rebind cannot wait on this thread's lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any set bit counts, so both -1 and 0x1 report pending bindings.
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is watched, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flag and binds nothing, so views keep whatever the layout or callers set.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ItemPassCourseOverviewFeaturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPassCourseOverviewFeaturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params and the caller adds the view
        // itself.
        return ViewDataBinding.<ItemPassCourseOverviewFeaturesBinding>inflateInternal(inflater, R.layout.item_pass_course_overview_features, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPassCourseOverviewFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPassCourseOverviewFeaturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attaching.
        return ViewDataBinding.<ItemPassCourseOverviewFeaturesBinding>inflateInternal(inflater, R.layout.item_pass_course_overview_features, null, false, component);
    }

    public static ItemPassCourseOverviewFeaturesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPassCourseOverviewFeaturesBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an item_pass_course_overview_features layout for the cast to
        // hold.
        return (ItemPassCourseOverviewFeaturesBinding)bind(component, view, R.layout.item_pass_course_overview_features);
    }
}
