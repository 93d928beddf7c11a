/*
 * Binds the row_live_classes layout to three text views and its root frame, with no data variables
 * or expressions. The public constructor has mapBindings scan the inflated tree into a four-slot
 * array: slot 0 holds the root, and slots 1 to 3 hold the views whose ids are in sViewsWithIds.
 * The private constructor casts each slot into its field. One dirty flag, set by invalidateAll and
 * cleared by executeBindings, is the only state the rebind cycle tracks. The static inflate and
 * bind methods create the binding or look it up for an existing view.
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

import com.dornerio.tbapp.masterclass.R;

/**
 * Binding of the layout row_live_classes: its views found by id.
 */
public class RowLiveClassesBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is the slot in the bindings array where mapBindings stores the view with that
        // id: title_text goes to slot 1, month_tv to 2 and days_text to 3.
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.month_tv, 2);
        sViewsWithIds.put(R.id.days_text, 3);
    }

    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView monthText;
    @NonNull
    public final android.widget.TextView dayText;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1;

    public RowLiveClassesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 is the root plus the three id-mapped views, which is the highest slot index
        // plus one; a smaller count would make bindings[3] out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RowLiveClassesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleText = (android.widget.TextView) bindings[1];
        this.monthText = (android.widget.TextView) bindings[2];
        this.dayText = (android.widget.TextView) bindings[3];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag the layout gave the root view; setRootTag then attaches this binding to
        // root so bind can find it again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // No observable fields are registered, so this returns false for every change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The layout has no expressions, so a rebind only clears the flag, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any variable id and stores nothing.
            return variableSet;
    }

    @NonNull
    public static RowLiveClassesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component from DataBindingUtil, then defers to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RowLiveClassesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RowLiveClassesBinding>inflateInternal(inflater, R.layout.row_live_classes, root, attachToRoot, component);
    }

    @NonNull
    public static RowLiveClassesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RowLiveClassesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RowLiveClassesBinding>inflateInternal(inflater, R.layout.row_live_classes, null, false, component);
    }

    public static RowLiveClassesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RowLiveClassesBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for a view inflated from row_live_classes and casts it to this
        // type.
        return (RowLiveClassesBinding)bind(component, view, R.layout.row_live_classes);
    }
}
