/*
 * Holds the eight views of the select_emi_pending_item layout as public final fields and provides
 * the static entry points that produce a binding for it. A subclass looks the views up and passes
 * them to the constructor, which only stores them. The inflate and bind overloads delegate to the
 * library with the layout id and, when none is supplied, the default binding component. Callers
 * can use the fields as soon as inflate or bind returns, since the views are fixed at
 * construction.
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
 * Binding of the layout select_emi_pending_item: its views and variables.
 */
public abstract class SelectEmiPendingItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout detailsCl;

    @NonNull
    public final android.widget.LinearLayout payCl;

    @NonNull
    public final android.widget.ImageView crossIv;

    @NonNull
    public final android.widget.TextView payAmountTv;

    @NonNull
    public final android.widget.TextView titleTv;

    @NonNull
    public final com.google.android.material.card.MaterialCardView cardCl;

    @NonNull
    public final android.widget.TextView descTv;

    @NonNull
    public final android.widget.ImageView iconIv;

    /**
     * Stores each view as given, in the order detailsCl, payCl, crossIv, payAmountTv, titleTv,
     * cardCl, descTv, iconIv. Two views of the same type, such as the two LinearLayouts, could be
     * passed in swapped order with no type error, so a caller must keep this order exactly.
     */
    protected SelectEmiPendingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.LinearLayout detailsCl,
            android.widget.LinearLayout payCl,
            android.widget.ImageView crossIv,
            android.widget.TextView payAmountTv,
            android.widget.TextView titleTv,
            com.google.android.material.card.MaterialCardView cardCl,
            android.widget.TextView descTv,
            android.widget.ImageView iconIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailsCl = detailsCl;
        this.payCl = payCl;
        this.crossIv = crossIv;
        this.payAmountTv = payAmountTv;
        this.titleTv = titleTv;
        this.cardCl = cardCl;
        this.descTv = descTv;
        this.iconIv = iconIv;
    }

    @NonNull
    public static SelectEmiPendingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component so that the four-argument form, which is marked deprecated,
        // does the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SelectEmiPendingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SelectEmiPendingItemBinding>inflateInternal(inflater, R.layout.select_emi_pending_item, root, attachToRoot, component);
    }

    @NonNull
    public static SelectEmiPendingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SelectEmiPendingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller must add the root to a
        // container later.
        return ViewDataBinding.<SelectEmiPendingItemBinding>inflateInternal(inflater, R.layout.select_emi_pending_item, null, false, component);
    }

    public static SelectEmiPendingItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SelectEmiPendingItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (SelectEmiPendingItemBinding)bind(component, view, R.layout.select_emi_pending_item);
    }
}
