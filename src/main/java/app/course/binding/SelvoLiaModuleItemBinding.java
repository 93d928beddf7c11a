/*
 * Maps the coding_assessment layout onto the views declared by AbstractPurchasedModuleItemBinding
 * and wires taps on contentLayout to the module click listener. setListener and setModule store
 * plain fields, and the click handler installed once in the constructor reads both at tap time, so
 * they may be set in any order after construction, with no rebind needed. executeBindings only
 * clears the dirty flag, and this class pushes no data into the views.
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
 * Binding of the layout coding_assessment: the views of AbstractPurchasedModuleItemBinding (the coding row's holder
 * reads it as one), found by their binding tags; a tap on the row hands its module to the listener.
 */
public class SelvoLiaModuleItemBinding extends AbstractPurchasedModuleItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Empty, so every child reaches the array through its binding tag rather than an id.
        sViewsWithIds = new SparseIntArray();
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * All bits set until the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1;

    public SelvoLiaModuleItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at 0 and the seven tagged views passed up at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SelvoLiaModuleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the superclass constructor; a cast throws ClassCastException
        // if a tagged view has another type.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]);
        // The handler reads both fields when tapped. Example: with only setListener(l) called, a
        // tap does nothing; once setModule(m) has also run, the next tap calls
        // l.onModuleClicked(m).
        this.contentLayout.setOnClickListener(v -> { if (listener != null && module != null) listener.onModuleClicked(module); });
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setListener(@Nullable listeners.ModuleClickListener listener) {
        // Takes effect on the next tap; no rebind is requested, because the click handler reads
        // this field when clicked.
        this.listener = listener;
    }

    @Override
    public void setModule(@Nullable com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle module) {
        // Setting null stops taps from reaching the listener until a module is set again.
        this.module = module;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, under the same lock as the flag reads.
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
        // No local fields were registered with super, so this always declines.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only marks the binding clean; listener and module are used solely by the
            // click handler.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any id and keeps nothing; values come in through setListener and setModule.
            return variableSet;
    }

    @NonNull
    public static SelvoLiaModuleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SelvoLiaModuleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates coding_assessment from the base_course module's resources.
        return ViewDataBinding.<SelvoLiaModuleItemBinding>inflateInternal(inflater, R.layout.coding_assessment, root, attachToRoot, component);
    }

    @NonNull
    public static SelvoLiaModuleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SelvoLiaModuleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SelvoLiaModuleItemBinding>inflateInternal(inflater, R.layout.coding_assessment, null, false, component);
    }

    public static SelvoLiaModuleItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SelvoLiaModuleItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be a coding_assessment root; the generic binding is cast to this class.
        return (SelvoLiaModuleItemBinding)bind(component, view, R.layout.coding_assessment);
    }
}
