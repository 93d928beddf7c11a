/*
 * Holds typed references to the exploreButton, courseLayout and ivBanner views of the
 * item_doubt_description_binding layout, plus its FrameLayout root, and keeps one nullable model
 * object. Construction walks the inflated tree once through mapBindings, casts each array slot to
 * its view type, tags the root and marks the binding dirty. One dirty bit in mDirtyFlags, guarded
 * by the instance monitor, is raised by invalidateAll and setModel and cleared by executeBindings,
 * which sets no view property. The static inflate and bind methods are the ways to obtain an
 * instance.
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
 * Binding of the layout item_doubt_description_binding: its views found by id.
 */
public class ItemDoubtDescriptionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 holds the
        // root, so ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.exploreButton, 1);
        sViewsWithIds.put(R.id.courseLayout, 2);
        sViewsWithIds.put(R.id.ivBanner, 3);
    }

    @NonNull
    public final com.google.android.material.button.MaterialButton exploreButton;
    @NonNull
    public final android.widget.LinearLayout courseLayout;
    @NonNull
    public final android.widget.ImageView ivBanner;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @Nullable
    private Object mModel;
    private long mDirtyFlags = -1;

    public ItemDoubtDescriptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the array length: one root slot plus the three ids above (1 + 3 = 4). An id
        // added to the map needs this count raised, or its slot falls past the array's end.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemDoubtDescriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no observable fields are tracked, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        this.exploreButton = (com.google.android.material.button.MaterialButton) bindings[1];
        this.courseLayout = (android.widget.LinearLayout) bindings[2];
        this.ivBanner = (android.widget.ImageView) bindings[3];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's plain tag only served to place it in slot 0, so it is cleared once the view
        // is held here.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be looked up later from the view.
        setRootTag(root);
        // Starts dirty, so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x1 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; it schedules executeBindings for a later frame instead of
        // running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means a rebind is pending; executeBindings resets the flags to 0, so this
            // returns false after that pass.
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
            // Clearing the flags is the whole pass: no view property is set here.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the model id is taken; any other id returns false, telling the caller the variable
        // is not part of this layout.
        if (app.BR.model == variableId) {
            setModel(variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable Object model) {
        // The field is written outside the lock, and only the dirty bit is guarded. Null is
        // accepted and still requests a rebind.
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public Object getModel() {
        return mModel;
    }

    @NonNull
    public static ItemDoubtDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent and leaves the inflation to the overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDoubtDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return ViewDataBinding.<ItemDoubtDescriptionBinding>inflateInternal(inflater, R.layout.item_doubt_description_binding, root, attachToRoot, component);
    }

    @NonNull
    public static ItemDoubtDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDoubtDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned root is detached.
        return ViewDataBinding.<ItemDoubtDescriptionBinding>inflateInternal(inflater, R.layout.item_doubt_description_binding, null, false, component);
    }

    public static ItemDoubtDescriptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDoubtDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from this layout, running the same slot mapping as the
        // constructor.
        return (ItemDoubtDescriptionBinding)bind(component, view, R.layout.item_doubt_description_binding);
    }
}
