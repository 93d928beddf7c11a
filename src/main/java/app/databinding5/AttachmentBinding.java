/*
 * Binds the item_study_notes_external_module layout as a subclass of IconTextBinding3. One walk of
 * the view tree fills four slots: slot 0 is the FrameLayout root, and slots 1 to 3 are a TextView,
 * a View and a TextView, passed to the superclass constructor in that order. With no variables or
 * observed fields, the binding only tracks a dirty flag shared by invalidateAll,
 * hasPendingBindings and executeBindings.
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
 * Binding of the layout item_study_notes_external_module: the link row's views (the notes page's external link holder
 * reads it as an IconTextBinding3), found by their binding tags.
 */
public class AttachmentBinding extends IconTextBinding3 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * -1 leaves every bit dirty until invalidateAll in the constructor sets the flag to 0x1.
     */
    private long mDirtyFlags = -1;

    public AttachmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots hold the root and the three views handed to IconTextBinding3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AttachmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes TextView, View, TextView, matching slots 1, 2 and 3. Putting a
        // non-TextView into slot 1 or 3 would make that cast throw a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[3]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's binding tag is cleared after mapping; setRootTag then records this binding on
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a rebind pending, so hasPendingBindings is true until executeBindings clears
        // the flag.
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
        // No local fields are observed, so nothing can mark this binding dirty through this path.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a rebind only resets the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static AttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_study_notes_external_module; the shorter overloads reach here with
        // DataBindingUtil's default component.
        return ViewDataBinding.<AttachmentBinding>inflateInternal(inflater, R.layout.item_study_notes_external_module, root, attachToRoot, component);
    }

    @NonNull
    public static AttachmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AttachmentBinding>inflateInternal(inflater, R.layout.item_study_notes_external_module, null, false, component);
    }

    public static AttachmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AttachmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view of this layout through DataBindingUtil and casts the
        // result to this class.
        return (AttachmentBinding)bind(component, view, R.layout.item_study_notes_external_module);
    }
}
