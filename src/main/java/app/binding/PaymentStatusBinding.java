/*
 * Declares the typed view fields of the item_installment_cost_emi_standalone layout and the static
 * factories that create a binding for it. Callers either inflate a new view tree or bind one that
 * already exists. Both routes go through ViewDataBinding, which creates the concrete binding
 * registered for the layout and hands its seven views to the protected constructor. The class
 * declares no variables, so a binding gives direct access to the views and nothing more.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.select.R;

/**
 * Binding of the layout item_installment_cost_emi_standalone: its views and variables.
 */
public abstract class PaymentStatusBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView totalTextView;

    @NonNull
    public final android.widget.TextView totalAmountText;

    @NonNull
    public final android.widget.TextView statusText;

    @NonNull
    public final com.google.android.material.card.MaterialCardView card;

    @NonNull
    public final android.widget.LinearLayout lineView;

    @NonNull
    public final android.widget.TextView alertText;

    @NonNull
    public final android.widget.LinearLayout strokeLayout;

    /**
     * Subclasses pass the views they found by id; _localFieldCount tells the base class how many
     * observable fields to track.
     */
    protected PaymentStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView totalTextView,
            android.widget.TextView totalAmountText,
            android.widget.TextView statusText,
            com.google.android.material.card.MaterialCardView card,
            android.widget.LinearLayout lineView,
            android.widget.TextView alertText,
            android.widget.LinearLayout strokeLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.totalTextView = totalTextView;
        this.totalAmountText = totalAmountText;
        this.statusText = statusText;
        this.card = card;
        this.lineView = lineView;
        this.alertText = alertText;
        this.strokeLayout = strokeLayout;
    }

    @NonNull
    public static PaymentStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root still supplies layout parameters, but the new view is not
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PaymentStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PaymentStatusBinding>inflateInternal(inflater, R.layout.item_installment_cost_emi_standalone, root, attachToRoot, component);
    }

    @NonNull
    public static PaymentStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PaymentStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root view gets no layout
        // parameters from a container and the caller must add it somewhere.
        return ViewDataBinding.<PaymentStatusBinding>inflateInternal(inflater, R.layout.item_installment_cost_emi_standalone, null, false, component);
    }

    public static PaymentStatusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PaymentStatusBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from item_installment_cost_emi_standalone, so the mapper
        // returns a binding of this type.
        return (PaymentStatusBinding)bind(component, view, R.layout.item_installment_cost_emi_standalone);
    }
}
