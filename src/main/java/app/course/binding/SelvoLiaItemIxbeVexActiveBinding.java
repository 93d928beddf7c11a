/*
 * Maps the purchased_course_item_live_course_active layout onto the view fields declared by
 * ModuleItemBaseBinding2, without locating any view by id. mapBindings fills a 14-slot array, with
 * slot 0 holding the root FrameLayout and slots 1 to 13 holding the tagged children, which go to
 * the superclass constructor in order. The listener and data setters only assign fields and never
 * request a rebind, and executeBindings only clears the dirty flag, so this class itself writes
 * nothing into the views.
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
 * Binding of the layout purchased_course_item_live_course_active: the views of ModuleItemBaseBinding2 (the live class
 * row's holder reads it as one), found by their binding tags.
 */
public class SelvoLiaItemIxbeVexActiveBinding extends ModuleItemBaseBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No ids are registered; the children are matched by binding tags rather than by ids.
        sViewsWithIds = new SparseIntArray();
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts fully set so a pass is pending from construction; invalidateAll then narrows it to
     * 0x1.
     */
    private long mDirtyFlags = -1;

    public SelvoLiaItemIxbeVexActiveBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root plus the 13 views handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private SelvoLiaItemIxbeVexActiveBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match both the view types in the layout and the superclass parameter
        // order; if a tagged view has another type, building the binding throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[13]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag once mapping is done, before setRootTag attaches this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setListener(@Nullable listeners.ModuleClickListener listener) {
        // Stored in the superclass field without invalidateAll, so no binding pass is scheduled
        // for it.
        this.mListener = listener;
    }

    @Override
    public void setData(@Nullable Object data) {
        // Likewise only stored; nothing in this class reads mData during a pass.
        this.mData = data;
    }

    @Override
    public void setModuleBundle(@Nullable com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle bundle) {
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit this class sets.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero until executeBindings runs after construction or after an invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // super was given 0 local fields, so no observable change ever reaches here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; neither the listener nor the data is read.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // True for any id, with the value dropped; the setters above are the way values get
            // in.
            return variableSet;
    }

    @NonNull
    public static SelvoLiaItemIxbeVexActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SelvoLiaItemIxbeVexActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Uses the base_course module's R for the layout id.
        return ViewDataBinding.<SelvoLiaItemIxbeVexActiveBinding>inflateInternal(inflater, R.layout.purchased_course_item_live_course_active, root, attachToRoot, component);
    }

    @NonNull
    public static SelvoLiaItemIxbeVexActiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SelvoLiaItemIxbeVexActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SelvoLiaItemIxbeVexActiveBinding>inflateInternal(inflater, R.layout.purchased_course_item_live_course_active, null, false, component);
    }

    public static SelvoLiaItemIxbeVexActiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SelvoLiaItemIxbeVexActiveBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be a purchased_course_item_live_course_active root; the result is cast to
        // this class.
        return (SelvoLiaItemIxbeVexActiveBinding)bind(component, view, R.layout.purchased_course_item_live_course_active);
    }
}
