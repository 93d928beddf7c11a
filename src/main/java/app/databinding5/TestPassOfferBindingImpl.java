/*
 * Binds the include_test_pass_card layout: it finds the layout's views and the offer timer
 * include. A tap on the buy button becomes a call to the selection listener with the current pass.
 * The pass and selection setters only store the value, mark a dirty bit and ask for a rebind; no
 * view shows either value. executeBindings attaches the click handler on a full rebind and then
 * runs the timer include's bindings.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listeners.pass.PassItemListener;
import app.payment.binding.OfferItemBinding;
import app.valtara.DataBindingIds;
import callback.ClickHandler;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.models.passes.TBPass;

/**
 * Binding of the layout include_test_pass_card: the views of PassBinding2 found by id, the offer
 * timer include, and the buy button's click handed to the selection listener with the pass.
 */
public class TestPassOfferBindingImpl extends PassBinding2 implements ClickHandler.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root, 1 is the timer include nested in slot 0, and 2 to 7 are the
        // ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"include_test_pass_offer_timer_layout"}, new int[] {1}, new int[] {R.layout.include_test_pass_offer_timer_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.space, 2);
        sViewsWithIds.put(R.id.test_pass_title_tv, 3);
        sViewsWithIds.put(R.id.test_pass_price_tv, 4);
        sViewsWithIds.put(R.id.test_pass_buy_btn, 5);
        sViewsWithIds.put(R.id.test_pass_old_price_tv, 6);
        sViewsWithIds.put(R.id.test_pass_unlock_tv, 7);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final View.OnClickListener mCallback1;
    /**
     * All bits are set until the constructor's invalidateAll assigns 0x8.
     */
    private long mDirtyFlags = -1;

    public TestPassOfferBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private TestPassOfferBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The label, icons, offer text, header and price layout, validity and footer are views no
        // code reads; the layout leaves them out.
        super(bindingComponent, root, 1
            , null, null, null
            , (OfferItemBinding) bindings[1]
            , null, null
            , (Space) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , null
            , (Button) bindings[5]
            , null, null
            );
        // Assigned after the super call, outside the base constructor's argument list.
        this.oldPriceText = (TextView) bindings[6];
        this.unlockText = (TextView) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The timer include rebinds together with this binding.
        setContainedBinding(this.contentBinding);
        setRootTag(root);
        // One handler for the whole binding; 1 is the sourceId that onClick receives.
        mCallback1 = new ClickHandler(this, 1);
        // The first pass carries bit 0x8, which attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The timer include gets a full pass as well.
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding's bits are set or the timer include has work.
        return contentBinding.hasPendingBindings();
    }

    @Override
    public void setPass(@Nullable TBPass pass) {
        this.pass = pass;
        synchronized(this) {
            // Bit 0x2; no view reads the pass, so the rebind only runs the timer include.
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setSelection(@Nullable PassItemListener selection) {
        this.selection = selection;
        synchronized(this) {
            // Bit 0x4; onClick reads the selection at tap time, so no view update is needed.
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change to the whole object in field slot 0 marks bit 0x1.
        if (localFieldId == 0 && fieldId == DataBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under the lock lets a concurrent setter's bit survive to the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The click listener is attached on a full rebind; onClick reads pass and selection when
        // the button is tapped.
        if ((dirtyFlags & 0x8L) != 0) {
            this.buyButton.setOnClickListener(mCallback1);
        }
        executeBindingsOn(this.contentBinding);
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Reads both fields at tap time, so values set after the last pass still apply.
        PassItemListener selection = this.selection;
        TBPass pass = this.pass;
        // With no listener the tap does nothing; a null pass is passed on as it is.
        if (selection != null) {
            selection.onPassClick(callbackArg_0, pass);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
