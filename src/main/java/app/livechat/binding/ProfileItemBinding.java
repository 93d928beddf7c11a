/*
 * Binds a profile row layout with no includes and no variables: three id-mapped views plus the
 * root occupy four slots, and the constructor hands the views to the base class.
 */
package app.livechat.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.livechat_module.R;

public class ProfileItemBinding extends ProfileBaseBinding {
    private static final ViewDataBinding.IncludedLayouts bindingIds;
    private static final SparseIntArray viewIdMap;
    private final ConstraintLayout rootLayout;

    static {
        // Null means the layout has no included layouts to map.
        bindingIds = null;
        // Slot 0 is the root; the ids profileIV, adminIconIV and msg_tv take slots 1 to 3.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.profileIV, 1);
        viewIdMap.put(R.id.adminIconIV, 2);
        viewIdMap.put(R.id.msg_tv, 3);
    }

    private long mDirtyFlags = -1L;

    public ProfileItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, bindingIds, viewIdMap));
    }

    private ProfileItemBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // Local field count 0 since nothing is observed; slot 2 (adminIconIV) becomes leftIcon,
        // slot 3 (msg_tv) becomes titleText and slot 1 (profileIV) becomes rightIcon.
        super(bindingComponent, root, 0,
                (ImageView) bindings[2],
                (TextView) bindings[3],
                (ImageView) bindings[1]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find the root.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit suffices because executeBindings only clears the flags.
            mDirtyFlags = 0x01L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local fields, every id returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
