/*
 * Binds the payment_partner_vertical_more_item layout and maps only two views: the root
 * ConstraintLayout and the footer_tv text view. It hands them to ContentFooterBaseBinding and
 * passes null for the superclass's two leading view arguments. Construction clears the root's
 * mapping tag, stores the binding on the root and schedules a pass, and that pass only clears the
 * dirty flag. The static factories inflate the layout or wrap an existing view as this type.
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
import app.payment.binding.ContentFooterBaseBinding;

/**
 * Binding of the layout payment_partner_vertical_more_item: a vertical row's "view more" item, taken by
 * MorePartnerVerticalHolder as a ContentFooterBaseBinding (the layout has no header or back image).
 */
public class PaymentPartnerVerticalMoreItemBinding extends ContentFooterBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // footer_tv takes slot 1 because slot 0 is reserved for the root.
        sViewsWithIds.put(R.id.footer_tv, 1);
    }

    /**
     * -1 keeps hasPendingBindings true until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public PaymentPartnerVerticalMoreItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root at 0 and footer_tv at 1; a newly mapped id would need this count
        // raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PaymentPartnerVerticalMoreItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two leading view arguments are null because this layout maps no views for them. The
        // casts throw ClassCastException if the root is not a ConstraintLayout or footer_tv is not
        // a TextView.
        super(bindingComponent, root, 0
            , null, null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the mapping tag on contentLayout.
        this.contentLayout.setTag(null);
        // Stores this binding on the root so a later lookup on that view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Queues the pass; until it runs, hasPendingBindings reports true.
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
        // No observable fields are registered, so changes are never handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions write to the footer text, so the pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every id as set while storing none.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static PaymentPartnerVerticalMoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component to the overload that inflates.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PaymentPartnerVerticalMoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PaymentPartnerVerticalMoreItemBinding>inflateInternal(inflater, R.layout.payment_partner_vertical_more_item, root, attachToRoot, component);
    }

    @NonNull
    public static PaymentPartnerVerticalMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PaymentPartnerVerticalMoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the caller must attach the returned root.
        return ViewDataBinding.<PaymentPartnerVerticalMoreItemBinding>inflateInternal(inflater, R.layout.payment_partner_vertical_more_item, null, false, component);
    }

    public static PaymentPartnerVerticalMoreItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PaymentPartnerVerticalMoreItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding that the library's mapper creates for this layout id.
        return (PaymentPartnerVerticalMoreItemBinding)bind(component, view, R.layout.payment_partner_vertical_more_item);
    }
}
