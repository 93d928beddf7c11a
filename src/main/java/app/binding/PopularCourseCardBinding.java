/*
 * Binds the item_popular_courses_card layout and exposes eight views found by id: five text views,
 * a LinearLayout and two image views. The public constructor lets mapBindings walk the tree once
 * and fill a nine-slot array. The private one casts each slot into its field, tags the root and
 * marks the binding dirty. Nothing is bound from data, so the rebind that follows only clears the
 * dirty flag. Instances come from the static inflate and bind methods.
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
 * Binding of the layout item_popular_courses_card: its views found by id.
 */
public class PopularCourseCardBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The numbers are array slots, not positions in the layout: titleTv is 1 and facultiesIv
        // is 8, with 0 kept for the root.
        sViewsWithIds.put(R.id.titleTv, 1);
        sViewsWithIds.put(R.id.startsInDaysTv, 2);
        sViewsWithIds.put(R.id.notesTv, 3);
        sViewsWithIds.put(R.id.questionsTv, 4);
        sViewsWithIds.put(R.id.liveClassTv, 5);
        sViewsWithIds.put(R.id.popularCoursesCl, 6);
        sViewsWithIds.put(R.id.logoIv, 7);
        sViewsWithIds.put(R.id.facultiesIv, 8);
    }

    @NonNull
    public final android.widget.TextView titleTv;
    @NonNull
    public final android.widget.TextView startsInDaysTv;
    @NonNull
    public final android.widget.TextView notesTv;
    @NonNull
    public final android.widget.TextView questionsTv;
    @NonNull
    public final android.widget.TextView liveClassTv;
    @NonNull
    public final android.widget.LinearLayout popularCoursesCl;
    @NonNull
    public final android.widget.ImageView logoIv;
    @NonNull
    public final android.widget.ImageView facultiesIv;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts at -1 so a binding is pending from construction; invalidateAll narrows it to 0x1 and
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    public PopularCourseCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 is the root plus the eight mapped views, so it exceeds the highest slot, 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private PopularCourseCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the view type at that id in the layout, or construction throws
        // ClassCastException.
        this.titleTv = (android.widget.TextView) bindings[1];
        this.startsInDaysTv = (android.widget.TextView) bindings[2];
        this.notesTv = (android.widget.TextView) bindings[3];
        this.questionsTv = (android.widget.TextView) bindings[4];
        this.liveClassTv = (android.widget.TextView) bindings[5];
        this.popularCoursesCl = (android.widget.LinearLayout) bindings[6];
        this.logoIv = (android.widget.ImageView) bindings[7];
        this.facultiesIv = (android.widget.ImageView) bindings[8];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapBindings read to find the root; setRootTag then records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules the rebind instead of running it here.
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
        // No observable fields are registered, so every change notification is ignored.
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
        boolean variableSet = true;
            // Returns true for any variableId; the value is not kept.
            return variableSet;
    }

    @NonNull
    public static PopularCourseCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters for the inflated card.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopularCourseCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PopularCourseCardBinding>inflateInternal(inflater, R.layout.item_popular_courses_card, root, attachToRoot, component);
    }

    @NonNull
    public static PopularCourseCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopularCourseCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The card is inflated without a parent, so the caller must add the returned root to a
        // container.
        return ViewDataBinding.<PopularCourseCardBinding>inflateInternal(inflater, R.layout.item_popular_courses_card, null, false, component);
    }

    public static PopularCourseCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopularCourseCardBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects a view inflated from item_popular_courses_card.
        return (PopularCourseCardBinding)bind(component, view, R.layout.item_popular_courses_card);
    }
}
