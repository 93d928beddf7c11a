/*
 * Holds the twelve view references common to the EMI price bindings and assigns each one once in
 * the protected constructor, leaving lookup, inflation and rebinding to subclasses. Most fields
 * are plain views, but contentBinding is the binding of an included layout, whose views are
 * reached through that object, and dividerInclude is held only as a View.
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

/**
 * Base of the bindings that share these views: EmiPriceBinding.
 */
public abstract class BaseEmiPriceBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View dividerInclude;

    @NonNull
    public final android.widget.TextView emiInterestTv;

    @NonNull
    public final android.widget.ImageView financialAidIv;

    @NonNull
    public final android.widget.TextView frequencyTv;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout headerCl;

    @NonNull
    public final android.widget.LinearLayout headerLl;

    /**
     * This is a binding object, not a view; the included layout's views are reached through it.
     */
    @NonNull
    public final app.payment.binding.OfferBaseBinding contentBinding;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout payInEmiCl;

    @NonNull
    public final android.widget.TextView payInEmiTv;

    @NonNull
    public final android.widget.TextView payLowTv;

    @NonNull
    public final android.widget.LinearLayout priceLl;

    @NonNull
    public final android.widget.TextView priceTv;

    /**
     * Arguments are stored by position. Five of them are TextView, two are ConstraintLayout and
     * two are LinearLayout, so passing two of the same type in swapped order compiles and silently
     * wires the wrong views.
     */
    protected BaseEmiPriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.view.View dividerInclude,
            android.widget.TextView emiInterestTv,
            android.widget.ImageView financialAidIv,
            android.widget.TextView frequencyTv,
            androidx.constraintlayout.widget.ConstraintLayout headerCl,
            android.widget.LinearLayout headerLl,
            app.payment.binding.OfferBaseBinding contentBinding,
            androidx.constraintlayout.widget.ConstraintLayout payInEmiCl,
            android.widget.TextView payInEmiTv,
            android.widget.TextView payLowTv,
            android.widget.LinearLayout priceLl,
            android.widget.TextView priceTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerInclude = dividerInclude;
        this.emiInterestTv = emiInterestTv;
        this.financialAidIv = financialAidIv;
        this.frequencyTv = frequencyTv;
        this.headerCl = headerCl;
        this.headerLl = headerLl;
        this.contentBinding = contentBinding;
        this.payInEmiCl = payInEmiCl;
        this.payInEmiTv = payInEmiTv;
        this.payLowTv = payLowTv;
        this.priceLl = priceLl;
        this.priceTv = priceTv;
    }
}
