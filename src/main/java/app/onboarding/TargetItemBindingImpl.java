/*
 * Binds a five-slot row tree to TargetItemBinding. mapBindings sorts four views by id into slots 1
 * to 4 with the root in slot 0, and the private constructor hands all five to the superclass. A
 * dirty flag notes pending rebinds, though executeBindings sets no view.
 */
package app.onboarding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.onboarding.R;

public class TargetItemBindingImpl extends TargetItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // R.id.horizontal_divider takes slot 1 and becomes the plain View parameter.
        // R.id.target_iv, target_name_tv and targets_cb take slots 2 to 4 for the image, title and
        // checkbox.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.horizontal_divider, 1);
        sViewsWithIds.put(R.id.target_iv, 2);
        sViewsWithIds.put(R.id.target_name_tv, 3);
        sViewsWithIds.put(R.id.targets_cb, 4);
    }

    public TargetItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TargetItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            );
        // rootLayout was assigned bindings[0] by the superclass constructor, so its tag can be
        // cleared only after super.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private long mDirtyFlags = -1L;
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * No observable field is watched, matching the 0 local fields passed to super, so no change
     * ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
