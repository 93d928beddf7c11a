/*
 * Holds the views of the terms sheet (close icon, an included view, shadow, list and title) as
 * final public fields. A subclass fills them once through the constructor, so code using the sheet
 * reads them without looking up ids.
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
 * Base of the bindings that share these views: TermsAndConditionsSheetBindingImpl.
 */
public abstract class TermsAndConditionsSheetBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView crossIcon;

    /**
     * Typed as a plain View, so code reading it must cast it or treat it as a generic view.
     */
    @NonNull
    public final android.view.View include2;

    @NonNull
    public final android.view.View shadow;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView termsAndConditionsRv;

    @NonNull
    public final android.widget.TextView titleTv;

    /**
     * Views arrive in field order; include2 and shadow share the View type, so swapping those two
     * arguments still compiles.
     */
    protected TermsAndConditionsSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView crossIcon,
            android.view.View include2,
            android.view.View shadow,
            androidx.recyclerview.widget.RecyclerView termsAndConditionsRv,
            android.widget.TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.crossIcon = crossIcon;
        this.include2 = include2;
        this.shadow = shadow;
        this.termsAndConditionsRv = termsAndConditionsRv;
        this.titleTv = titleTv;
    }
}
