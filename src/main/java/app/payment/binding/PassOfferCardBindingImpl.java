/*
 * Binds a pass offer card whose CTA button reports a pass selection. Views are mapped from the
 * root by id, and an included timer layout sits in slot 2. The CTA is wired to a ClickCallback
 * that calls back into onClick, which forwards the current pass to the listener. setPass,
 * setListener and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings then
 * attaches the click listener on a full invalidate and always rebinds the timer binding, whose own
 * changes come back through onFieldChange.
 */
package app.payment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listeners.pass.PassSelectListener;
import app.payment.callback.ClickCallback;

import com.dornerio.tbapp.models.passes.TBPass;
import com.dornerio.tbapp.payment.PaymentConstants;
import com.dornerio.tbapp.payment.R;

public class PassOfferCardBindingImpl extends PassOfferCardBinding implements ClickCallback.Listener {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final View.OnClickListener mCallback30;
    private final ConstraintLayout rootLayout;
    /**
     * Bits: 0x1 means the timer binding changed, 0x2 the pass was set, 0x4 the listener was set,
     * and 0x8 a full invalidate.
     */
    private long mDirtyFlags;

    static {
        // There are 14 slots in all; the include row puts the timer layout, which sits under root
        // slot 0, into slot 2 as its own binding.
        includes = new ViewDataBinding.IncludedLayouts(14);
        includes.setIncludes(0, new String[]{"include_test_pass_offer_timer_layout"}, new int[]{2}, new int[]{R.layout.include_test_pass_offer_timer_layout});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.space, 3);
        viewsWithIds.put(R.id.cardStartsFrom, 4);
        viewsWithIds.put(R.id.imageView8, 5);
        viewsWithIds.put(R.id.test_pass_card_title_tv, 6);
        viewsWithIds.put(R.id.test_pass_price_per_month_tv, 7);
        viewsWithIds.put(R.id.test_pass_card_unlock_tv, 8);
        viewsWithIds.put(R.id.know_more_cta, 9);
        viewsWithIds.put(R.id.coupon_applied_tv, 10);
        viewsWithIds.put(R.id.referralStripLayout, 11);
        viewsWithIds.put(R.id.icon_iv, 12);
        viewsWithIds.put(R.id.referralInfo_TV, 13);
    }

    @Override
    public final void onClick(final int n, final View view){
        // Both values are read when the click happens, so a pass or listener set after binding is
        // used without a rebind. With no listener the click is dropped, and a null pass is
        // forwarded as is.
        final TBPass pass = this.pass;
        final PassSelectListener listener = this.listener;
        final boolean b = listener != null;
        if (b) {
            listener.onPassSelected(view, pass);
        }
    }

    @Override
    protected void executeBindings(){
        long dirtyFlags;
        synchronized (this) {
            // Takes a snapshot and resets under the lock, so a flag set while this pass runs stays
            // set for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The click listener is attached only on a full rebind (bit 8 is set by invalidateAll).
        if ((dirtyFlags & 0x8L) != 0x0) {
            this.ctaButton.setOnClickListener(this.mCallback30);
        }
        // Runs any pending work on the nested timer binding on every pass, since
        // setContainedBinding routes the timer's rebind requests to this binding.
        ViewDataBinding.executeBindingsOn(timerLayout);
    }

    @Override
    public boolean hasPendingBindings(){
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the timer binding counts as pending here too.
        if (timerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public PassOfferCardBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // 14 covers root slot 0, the CTA at slot 1, the include at slot 2 and id slots 3 to 13.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, includes, viewsWithIds));
    }

    private PassOfferCardBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // The 1 is one observed local field, slot 0 in onFieldChange, which is the timer binding.
        // bindings[1] has no id entry; it is the CTA button, found by its binding tag.
        super(bindingComponent, view, 1, (ConstraintLayout) bindings[4], (TextView) bindings[10], (ImageView) bindings[12], (AppCompatImageView) bindings[5], (OfferItemBinding) bindings[2], (TextView) bindings[9], (TextView) bindings[13], (ConstraintLayout) bindings[11], (Space) bindings[3], (TextView) bindings[6], (TextView) bindings[8], (Button) bindings[1], (TextView) bindings[7]);
        // Sets every bit dirty before invalidateAll narrows the flags to 0x8.
        this.mDirtyFlags = -1L;
        // Registers the timer binding as contained, so its rebind requests go through this
        // binding.
        this.setContainedBinding(this.timerLayout);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        // Clears the CTA's binding tag now that the view is mapped.
        this.ctaButton.setTag((Object) null);
        this.setRootTag(view);
        // Created before invalidateAll, so the callback exists by the time the first
        // executeBindings attaches it.
        this.mCallback30 = new ClickCallback(this, 1);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            case 0:
                // Local field 0 is the timer binding; no other field ids are observed.
                return this.onChangeTimerLayout((OfferItemBinding) o, n2);
            default:
                return false;
        }
    }

    @Override
    public void setPass(final TBPass pass) {
        // The new pass takes effect at the next click, because onClick reads this field directly;
        // only the flag update is synchronized.
        this.pass = pass;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(app.BR.pass);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x8, the only bit executeBindings acts on. It also
            // invalidates the timer binding, so both are refreshed on the next pass.
            this.mDirtyFlags = 8L;
        }
        this.timerLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public void setListener(final PassSelectListener listener) {
        this.listener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(com.dornerio.tbapp.payment.BR.listener);
        super.requestRebind();
    }

    private boolean onChangeTimerLayout(final OfferItemBinding offerItemBinding, final int n) {
        // Only the change id PaymentConstants.NONE sets bit 0x1 and returns true, which tells
        // ViewDataBinding to rebind; other ids return false.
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
        // Dispatches by BR id to the matching setter; for example, app.BR.listener with a
        // PassSelectListener calls setListener, which sets 0x4. An unknown id changes nothing and
        // returns false.
        if (app.BR.pass == variableId) {
            setPass((TBPass) variable);
        }
        else if (app.BR.listener == variableId) {
            setListener((PassSelectListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
