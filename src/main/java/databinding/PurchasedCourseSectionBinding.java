/*
 * Exposes three TextViews, one plain View and one ProgressBar of purchased_course_section, plus a
 * pending-rebind flag, and binds no expressions. mapBindings walks the inflated tree once into a
 * six-slot array, with the root FrameLayout in slot 0 and the five listed ids in slots 1 to 5. The
 * constructor then casts each slot into its field. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under the instance lock. The static inflate and bind methods
 * are the entry points.
 */
package databinding;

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
 * Binding of the layout purchased_course_section: its views found by id.
 */
public class PurchasedCourseSectionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The slot numbers here are the indexes the private constructor reads back, from
        // subtitleText at 1 to progressBar at 5.
        sViewsWithIds.put(R.id.subtitleText, 1);
        sViewsWithIds.put(R.id.countText, 2);
        sViewsWithIds.put(R.id.e, 3);
        sViewsWithIds.put(R.id.titleText, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
    }

    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView countText;
    @NonNull
    public final android.view.View e;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * -1 means all bits set, so the binding reads as pending until executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    public PurchasedCourseSectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 = the root plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PurchasedCourseSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No fields are observed, so no data change can mark the binding dirty.
        super(bindingComponent, root, 0);
        this.subtitleText = (android.widget.TextView) bindings[1];
        this.countText = (android.widget.TextView) bindings[2];
        // A plain View cast accepts any view type under this id, unlike the TextView and
        // ProgressBar casts, which throw ClassCastException on a mismatch.
        this.e = (android.view.View) bindings[3];
        this.titleText = (android.widget.TextView) bindings[4];
        this.progressBar = (android.widget.ProgressBar) bindings[5];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One flag bit suffices: there are no variables to track separately.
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
            // No expressions exist, so resetting the flag is the entire rebind.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every variableId and keeps nothing.
            return variableSet;
    }

    @NonNull
    public static PurchasedCourseSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PurchasedCourseSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // component is passed through untyped; the overload above supplies DataBindingUtil's
        // default.
        return ViewDataBinding.<PurchasedCourseSectionBinding>inflateInternal(inflater, R.layout.purchased_course_section, root, attachToRoot, component);
    }

    @NonNull
    public static PurchasedCourseSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PurchasedCourseSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PurchasedCourseSectionBinding>inflateInternal(inflater, R.layout.purchased_course_section, null, false, component);
    }

    public static PurchasedCourseSectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PurchasedCourseSectionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the mapper returns this class for purchased_course_section.
        return (PurchasedCourseSectionBinding)bind(component, view, R.layout.purchased_course_section);
    }
}
