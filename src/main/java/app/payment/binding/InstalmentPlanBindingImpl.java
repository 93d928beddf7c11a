/*
 * Connects an instalment plan layout to its base binding without any binding expressions. The
 * static id table gives each of twenty views a slot, and the public constructor has mapBindings
 * collect them into a 21-element array from the root. The private constructor then casts each slot
 * to the type its base parameter expects. Dirty flags only record that a rebind is pending;
 * executeBindings resets them and sets nothing on the views.
 */
package app.payment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.payment.R;

public class InstalmentPlanBindingImpl extends InstalmentPlanBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings(){
        synchronized (this) {
            // There is nothing to apply; resetting the flags is what makes hasPendingBindings
            // return false afterwards.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings(){
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    static {
        // Slots 1 to 20 below must match the casts in the private constructor; giving an id a
        // different slot without updating its cast fails at runtime with a ClassCastException.
        includes = null;
        (viewsWithIds = new SparseIntArray()).put(R.id.coachitem_cv, 1);
        InstalmentPlanBindingImpl.viewsWithIds.put(R.id.instalment_layout_container, 2);
        InstalmentPlanBindingImpl.viewsWithIds.put(R.id.tv_pay_in_part_title, 3);
        InstalmentPlanBindingImpl.viewsWithIds.put(R.id.cl_next_instalment, 4);
        InstalmentPlanBindingImpl.viewsWithIds.put(R.id.iv_next_instalment, 5);
        InstalmentPlanBindingImpl.viewsWithIds.put(R.id.next_instalment_tv, 6);
        InstalmentPlanBindingImpl.viewsWithIds.put(R.id.tv_instalment_rate, 7);
        InstalmentPlanBindingImpl.viewsWithIds.put(R.id.tv_next_instalment_price, 8);
        InstalmentPlanBindingImpl.viewsWithIds.put(R.id.tv_pay_via_emi, 9);
        InstalmentPlanBindingImpl.viewsWithIds.put(R.id.tv_how_it, 10);
        InstalmentPlanBindingImpl.viewsWithIds.put(R.id.next_class_arrow, 11);
        InstalmentPlanBindingImpl.viewsWithIds.put(R.id.linearLayout2, 12);
        InstalmentPlanBindingImpl.viewsWithIds.put(R.id.point1_iv, 13);
        InstalmentPlanBindingImpl.viewsWithIds.put(R.id.point1_tv, 14);
        InstalmentPlanBindingImpl.viewsWithIds.put(R.id.point2_iv, 15);
        InstalmentPlanBindingImpl.viewsWithIds.put(R.id.point2_tv, 16);
        InstalmentPlanBindingImpl.viewsWithIds.put(R.id.point3_iv, 17);
        InstalmentPlanBindingImpl.viewsWithIds.put(R.id.point3_tv, 18);
        InstalmentPlanBindingImpl.viewsWithIds.put(R.id.rv_emi_options, 19);
        InstalmentPlanBindingImpl.viewsWithIds.put(R.id.btn_continue, 20);
    }

    public InstalmentPlanBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // 21 is slot 0 for the root plus twenty id slots.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 21, includes, viewsWithIds));
    }

    private InstalmentPlanBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Each slot follows the table: R.id.btn_continue is 20, so bindings[20] is cast to Button
        // and becomes continueButton; R.id.tv_next_instalment_price is 8, so bindings[8] becomes
        // nextInstalmentPriceText. The 0 is the count of observed local fields.
        super(bindingComponent, view, 0, (Button) bindings[20], (ConstraintLayout) bindings[4], (CardView) bindings[1], (ConstraintLayout) bindings[2], (ImageView) bindings[5], (LinearLayout) bindings[12], (ImageView) bindings[11], (TextView) bindings[6], (ImageView) bindings[13], (TextView) bindings[14], (ImageView) bindings[15], (TextView) bindings[16], (ImageView) bindings[17], (TextView) bindings[18], (RecyclerView) bindings[19], (TextView) bindings[10], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[3], (TextView) bindings[9]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping, then setRootTag stores this binding on the root
        // view for later lookup.
        this.rootLayout.setTag((Object) null);
        this.setRootTag(view);
        // Sets the dirty flag and schedules a rebind, so the first pass runs after construction.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag used, because there are no variables to track.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
