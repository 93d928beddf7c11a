/*
 * Wraps a layout with a LinearLayout root and ten id-tagged views, and hands them to
 * PaymentDetailsBaseBinding. The views include image, text and ConstraintLayout views, plus a
 * plain View for a line. They come from one mapBindings scan into an 11-slot array and are cast to
 * the types the superclass expects. Nothing is bound into them, and the dirty flag only marks a
 * requested rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.select.R;

public class PaymentDetailsBinding extends PaymentDetailsBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 10 follow the order of these entries, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cross_iv, 1);
        sViewsWithIds.put(R.id.emi_pending_cl, 2);
        sViewsWithIds.put(R.id.line, 3);
        sViewsWithIds.put(R.id.wallet_iv, 4);
        sViewsWithIds.put(R.id.user_name_tv, 5);
        sViewsWithIds.put(R.id.desc_tv, 6);
        sViewsWithIds.put(R.id.pay_cl, 7);
        sViewsWithIds.put(R.id.pay_tv, 8);
        sViewsWithIds.put(R.id.details_cl, 9);
        sViewsWithIds.put(R.id.details_tv, 10);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public PaymentDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root and the ten ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PaymentDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments run in alphabetical order of layout ids: cross_iv (slot 1) first, then desc_tv
        // (slot 6), ending with wallet_iv (slot 4).
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[6]
                , (ConstraintLayout) bindings[9]
                , (TextView) bindings[10]
                , (ConstraintLayout) bindings[2]
                , (View) bindings[3]
                , (ConstraintLayout) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[5]
                , (ImageView) bindings[4]
        );
        // Slot 0 is the root LinearLayout, which is kept here and not passed to the superclass.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1, so hasPendingBindings returns true until the next executeBindings.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so every change notification returns false and causes no rebind.
        switch (localFieldId) {
            case 0: {
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
