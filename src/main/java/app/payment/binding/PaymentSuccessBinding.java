/*
 * Binds the payment-success layout: four slots are mapped from the tree and passed to
 * PaymentSuccessBaseBinding, and only the root is kept here. There are no includes, observed
 * fields or variables, so bit 1 alone records a pending full invalidation, which executeBindings
 * clears.
 */
package app.payment.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dornerio.tbapp.payment.R;

public class PaymentSuccessBinding extends PaymentSuccessBaseBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdToIndex;

    static {
        // There are four slots: 0 is the root and 1 to 3 are the views by id, so mapBindings is
        // given 4.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.back_arrow_iv, 1);
        viewIdToIndex.put(R.id.payment_successful, 2);
        viewIdToIndex.put(R.id.course_tick_av, 3);
    }

    /**
     * -1 makes the binding pending until the first pass; the constructor's invalidateAll sets it
     * to 1.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;

    public PaymentSuccessBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdToIndex));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; with nothing else to track, any nonzero value means a full
            // rebind is due.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private PaymentSuccessBinding(@Nullable DataBindingComponent bindingComponent,
                                  @NonNull View root,
                                  @NonNull Object[] bindings) {
        // Slot 3 is passed before slot 2 because the base constructor takes the animation view
        // before the text view.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (com.airbnb.lottie.LottieAnimationView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );

        this.rootLayout = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    /**
     * The switch has only a default case, which matches the 0 observed fields given to the base
     * class.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
