/*
 * Binds a post-enrollment layout that holds an included referral strip and a course list, with no
 * binding expressions of its own. Views are mapped by id into a 4-slot array, and the include
 * lands in slot 2 as a nested binding. The constructor registers that nested binding as contained,
 * so its changes and rebind requests come through this binding. executeBindings clears the local
 * flags and rebinds the referral strip on every pass.
 */
package app.payment.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.payment.PaymentConstants;
import com.dornerio.tbapp.payment.R;

public class ReferFriendPaymentBinding extends PostEnrollmentBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;
    /**
     * Bit 0x1 means the referral strip changed and 0x2 means a full invalidate; -1 keeps every bit
     * dirty until the first pass.
     */
    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings(){
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // Always runs the strip's pending bindings, since its rebind requests are routed here.
        ViewDataBinding.executeBindingsOn(referEarnStripLayout);
    }

    @Override
    public boolean hasPendingBindings(){
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested strip counts as pending here too.
        if (referEarnStripLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    static {
        // Slots are 0 for the root, 1 for the include2 view, 2 for the included referral layout
        // and 3 for the course list, making 4 in all.
        includes = new ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(0, new String[]{"include_refer_your_friend_post_payment"}, new int[]{2}, new int[]{R.layout.include_refer_your_friend_post_payment});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.include2, 1);
        viewsWithIds.put(R.id.select_course_post_purchase_rv, 3);
    }

    public ReferFriendPaymentBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includes, viewsWithIds));
    }

    private ReferFriendPaymentBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // The 1 is one observed local field, slot 0 in onFieldChange. R.id.include2 in slot 1 is
        // passed as a plain View, while slot 2 is cast to DualButtonBaseBinding.
        super(bindingComponent, view, 1, (View) bindings[1], (DualButtonBaseBinding) bindings[2], (RecyclerView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        // Makes the strip's rebind requests go through this binding, which then rebinds the strip
        // in executeBindings.
        this.setContainedBinding(this.referEarnStripLayout);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            case 0:
                return this.onChangeReferral((DualButtonBaseBinding) o, n2);
            default:
                return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // Invalidates the strip as well, so a full refresh reaches the included layout.
        this.referEarnStripLayout.invalidateAll();
        this.requestRebind();
    }

    private boolean onChangeReferral(final DualButtonBaseBinding dualButtonBaseBinding, final int n) {
        // Only the change id PaymentConstants.NONE sets bit 0x1 and returns true, which triggers a
        // rebind; other ids return false.
        if (n == PaymentConstants.NONE) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
