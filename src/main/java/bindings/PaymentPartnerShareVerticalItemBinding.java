/*
 * Binds the payment_partner_share_vertical_item layout. mapBindings finds the root
 * ConstraintLayout and four child views by id, and the private constructor passes them in slot
 * order to the PaymentPartBaseBinding superclass. After clearing the root's mapping tag and
 * storing itself on the root, the binding schedules a pass. executeBindings only resets the dirty
 * flag, so callers must fill the image and text views themselves. The static inflate and bind
 * methods return this type for that layout id.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.payment.R;
import app.payment.binding.PaymentPartBaseBinding;

/**
 * Binding of the layout payment_partner_share_vertical_item: a share-payment partner row, taken by
 * SharePaymentVerticalViewHolder as a PaymentPartBaseBinding.
 */
public class PaymentPartnerShareVerticalItemBinding extends PaymentPartBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its slot in the bindings array; slot 0 belongs to the root,
        // so the children take slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_img, 1);
        sViewsWithIds.put(R.id.iv_right_arrow, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_subtitle, 4);
    }

    /**
     * -1 sets every bit, so hasPendingBindings is true until executeBindings first runs.
     */
    private long mDirtyFlags = -1;

    public PaymentPartnerShareVerticalItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is one root slot plus the four ids registered above; adding an id means raising this
        // count and passing the new slot to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PaymentPartnerShareVerticalItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in index order: iv_img, put at 1, arrives as the first ImageView and
        // tv_subtitle, put at 4, arrives as the second TextView. A cast throws ClassCastException
        // if the view with that id has another type in the layout.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tag that mapping read from the root view.
        this.rootLayout.setTag(null);
        // Stores this binding on the root so a later lookup on that view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Queues executeBindings for a later pass rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields, so any reported change is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Marks the binding clean; the four child views keep whatever values callers gave
            // them.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as set, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static PaymentPartnerShareVerticalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component to the overload that inflates.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PaymentPartnerShareVerticalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PaymentPartnerShareVerticalItemBinding>inflateInternal(inflater, R.layout.payment_partner_share_vertical_item, root, attachToRoot, component);
    }

    @NonNull
    public static PaymentPartnerShareVerticalItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PaymentPartnerShareVerticalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root is detached and gets no layout parameters from a
        // parent.
        return ViewDataBinding.<PaymentPartnerShareVerticalItemBinding>inflateInternal(inflater, R.layout.payment_partner_share_vertical_item, null, false, component);
    }

    public static PaymentPartnerShareVerticalItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PaymentPartnerShareVerticalItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding that the library's mapper builds for this layout id.
        return (PaymentPartnerShareVerticalItemBinding)bind(component, view, R.layout.payment_partner_share_vertical_item);
    }
}
