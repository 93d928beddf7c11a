/*
 * Holds the single text view of a terms item so that every subclass exposes it under one field,
 * set once by the subclass constructor.
 */
package app.payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: TermsAndConditionsItemBindingImpl.
 */
public abstract class TermsAndConditionsItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView termsAndConditionsTv;

    /**
     * The subclass passes the view it mapped, and the field is final, so it cannot be swapped
     * later.
     */
    protected TermsAndConditionsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView termsAndConditionsTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.termsAndConditionsTv = termsAndConditionsTv;
    }
}
