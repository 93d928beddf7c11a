/*
 * Binds the renew alert layout. The root ConstraintLayout lands in slot 0 and four views found by
 * id fill slots 1 to 4; these four are passed to RenewAlertBaseBinding in its parameter order. The
 * constructor clears the root's tag and requests a rebind; after that only the dirtyFlags marker
 * changes, since nothing is bound to variables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class RenewAlertBinding extends RenewAlertBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includes = null;
        viewsWithIds = new android.util.SparseIntArray();
        // Slots follow the order alertIv, titleTv, subTitleTv, renewBtn, but the base constructor
        // takes the last three in reverse.
        viewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.alertIv, 1);
        viewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.titleTv, 2);
        viewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.subTitleTv, 3);
        viewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.renewBtn, 4);
    }
    // -1 marks every binding as pending
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public RenewAlertBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private RenewAlertBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, titleTv, the field the base keeps, is read from slot 2 and passed last.
        // Because slots 2 to 4 are all TextViews, a wrong index would still compile.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        // Requests a later rebind pass instead of running executeBindings here.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false ;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
