/*
 * Concrete binding for the exam_videos_list_fragment layout, whose only mapped view is a linear
 * layout root. The constructor maps the tree into one slot, tags the root with this binding and
 * calls invalidateAll. Each later executeBindings pass only clears the dirty flag, as there are no
 * variables or expressions to apply.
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
 * Binding of the layout exam_videos_list_fragment: the views of DalvoLorListBinding found by id.
 */
public class DalvoLorListBindingImpl extends DalvoLorListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Left empty because the root is found as slot 0 without an id entry.
        sViewsWithIds = new SparseIntArray();
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts at -1, all bits set, so the binding is pending from the start; invalidateAll narrows
     * it to 0x1.
     */
    private long mDirtyFlags = -1;

    public DalvoLorListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 1 gives room for the root alone; mapping more views needs entries in
        // sViewsWithIds and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private DalvoLorListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout gave the root; setRootTag then stores this binding on the root
        // so a later bind finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, so after it hasPendingBindings returns false
            // until invalidateAll is called again.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Every variableId is reported as set without storing anything, since the layout
            // declares no variables.
            return variableSet;
    }
}
