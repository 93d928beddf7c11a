/*
 * Binds the purchased_course_new_recyclerview_item layout by finding its nine id'd views and
 * handing them to ProgressCardBindingBase, which owns the public fields. The root FrameLayout is
 * kept privately. mapBindings fills a ten-slot array, and the private constructor passes the slots
 * to the base in the base constructor's parameter order, not in slot order. The binding carries no
 * expressions or variables, so the dirty flag only runs the standard rebind cycle, and callers
 * fill the views through the base fields.
 */
package app.databinding5;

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
 * Binding of the layout purchased_course_new_recyclerview_item: its views found by id.
 */
public class ProgressCardBinding2 extends ProgressCardBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id's slot number is the index the constructor reads. R.id.shimmerLayout maps to 9,
     * which becomes the last argument to the base constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerLayout, 1);
        sViewsWithIds.put(R.id.dateText, 2);
        sViewsWithIds.put(R.id.progressText, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.downloadIcon, 5);
        sViewsWithIds.put(R.id.arrowIcon, 6);
        sViewsWithIds.put(R.id.modulesLayout, 7);
        sViewsWithIds.put(R.id.modulesRecyclerView, 8);
        sViewsWithIds.put(R.id.shimmerLayout, 9);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public ProgressCardBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at index 0 plus the nine ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ProgressCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order (arrowIcon, dateText, downloadIcon,
        // headerLayout, modulesLayout, modulesRecyclerView, progressBar, progressText,
        // shimmerLayout). That is why bindings[6], the arrowIcon slot, comes first and
        // bindings[1], the header, comes fourth. Reordering either list without the other puts a
        // view in the wrong field or fails the cast.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (android.widget.ProgressBar) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[9]
        );
        // The base class has no field for the root FrameLayout, so this subclass keeps it
        // privately and clears its layout tag.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so bind on that view returns it. invalidateAll
        // then queues the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit before requestRebind, so the scheduled pass and
                // hasPendingBindings both see pending work.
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
        // Nothing to evaluate, so running the bindings only clears the dirty flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ProgressCardBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProgressCardBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates purchased_course_new_recyclerview_item, optionally attaching it to root. The
        // result is cast to this subclass, not just the base.
        return ViewDataBinding.<ProgressCardBinding2>inflateInternal(inflater, R.layout.purchased_course_new_recyclerview_item, root, attachToRoot, component);
    }

    @NonNull
    public static ProgressCardBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProgressCardBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ProgressCardBinding2>inflateInternal(inflater, R.layout.purchased_course_new_recyclerview_item, null, false, component);
    }

    public static ProgressCardBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProgressCardBinding2 bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding tied to a view inflated from purchased_course_new_recyclerview_item,
        // cast to this subclass.
        return (ProgressCardBinding2)bind(component, view, R.layout.purchased_course_new_recyclerview_item);
    }
}
