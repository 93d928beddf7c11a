/*
 * Binds the buy-course info layout, which nests an included hat item layout as a binding of its
 * own. The public constructor maps the tree into fifteen slots, including the included binding,
 * and the private one casts them into the base class parameters, registers the nested binding and
 * triggers a first rebind. Two observed local fields report changes through onFieldChange, and
 * each one sets its own dirty bit. invalidateAll and executeBindings reset the bits and pass the
 * work on to the included binding, so the two stay in step.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.vars.BindingIds;

import com.google.android.material.button.MaterialButton;
import com.dornerio.tbapp.ui.R;

public class BuyCourseInfoBinding extends BuyCourseBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    private static final SparseIntArray VIEWS;

    static {
        // The table is sized to the fifteen binding slots; setIncludes(0, ...) records that the
        // include sits inside the root in slot 0 and fills slot 2 with that layout's binding.
        INCLUDES = new ViewDataBinding.IncludedLayouts(15);
        // the hat item layout is included into the root at binding index 2
        INCLUDES.setIncludes(0,
                new String[]{"buy_course_info_hat_item"}, new int[]{2}, new int[]{R.layout.buy_course_info_hat_item});
        // Slot 2 is absent here because the include already fills it.
        VIEWS = new SparseIntArray();
        VIEWS.put(R.id.include16, 1);
        VIEWS.put(R.id.mainHolder_CL, 3);
        VIEWS.put(R.id.days_left_tv, 4);
        VIEWS.put(R.id.emi_available_status_tv, 5);
        VIEWS.put(R.id.new_cost_tv, 6);
        VIEWS.put(R.id.old_cost_tv, 7);
        VIEWS.put(R.id.buy_course_tv, 8);
        VIEWS.put(R.id.coupon_applied_tv, 9);
        VIEWS.put(R.id.apply_coupon_tv, 10);
        VIEWS.put(R.id.coupon_barrier, 11);
        VIEWS.put(R.id.referralStripLayout, 12);
        VIEWS.put(R.id.icon_iv, 13);
        VIEWS.put(R.id.information_tv, 14);
    }
    private final RelativeLayout root;
    /**
     * Bit 0x1 marks the hat item as changed, bit 0x2 the status binding, and 0x4 is the value
     * invalidateAll writes; -1 sets them all before the first pass.
     */
    private long dirtyFlags = -1;
    public BuyCourseInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, INCLUDES, VIEWS));
    }
    private BuyCourseInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches the two IDs, 0 and 1, that onFieldChange handles.
        super(bindingComponent, root, 2
                , (TextView) bindings[10]
                , (BaseHeaderBinding) bindings[2]
                , (MaterialButton) bindings[8]
                , null
                , (TextView) bindings[9]
                , (Barrier) bindings[11]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (ImageView) bindings[13]
                , (View) bindings[1]
                , (TextView) bindings[14]
                , (ConstraintLayout) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (ConstraintLayout) bindings[12]
        );
        // Registering the included binding routes its rebind requests through this binding.
        this.setContainedBinding(hatInfoBinding);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only the all-fields notification marks the hat item dirty; any other field ID is ignored,
     * and false tells the caller that nothing changed.
     */
    private boolean onHatItemChanged(BaseHeaderBinding hatItem, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onStatusChanged(AbstractStatusBinding statusBinding, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks which observed object changed; any ID other than 0 or 1 falls through
        // to false.
        switch (localFieldId) {
            case 0 :
                return onHatItemChanged((BaseHeaderBinding) object, fieldId);
            case 1 :
                return onStatusChanged((AbstractStatusBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // The included binding runs its own pending work right after this binding's flags are
        // cleared.
        ViewDataBinding.executeBindingsOn(hatInfoBinding);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // pending work in the included hat item counts as well
        if (hatInfoBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any per-field bits with 0x4, which still counts as pending in
            // hasPendingBindings.
            dirtyFlags = 4;
        }
        // The included binding is invalidated as well, so it rebinds together with this one.
        hatInfoBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
