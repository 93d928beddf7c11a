/*
 * Abstract binding for include_test_pass_offer_timer_layout that holds six view references as
 * final fields. A subclass finds the views and hands them to the protected constructor, which
 * stores them in the order given. The static inflate and bind methods return the concrete subclass
 * typed as this class, so callers work only with these fields.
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

import com.dornerio.tbapp.payment.R;

/**
 * Binding of the layout include_test_pass_offer_timer_layout: its views and variables.
 */
public abstract class OfferItemBinding extends ViewDataBinding {
    /**
     * Typed as a plain View, as is offerContainer, so code that needs layout-specific methods must
     * cast.
     */
    @NonNull
    public final View offerBadge;
    @NonNull
    public final View offerContainer;
    @NonNull
    public final android.widget.ImageView offerIcon;
    @NonNull
    public final android.widget.TextView offerDescriptionTv;
    @NonNull
    public final android.widget.TextView claimedTv;
    @NonNull
    public final android.widget.TextView offerEndtimeTv;

    /**
     * Nothing checks the arguments, so swapping two same-typed ones, such as two TextViews,
     * compiles without error and binds the wrong view to a field.
     */
    protected OfferItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View offerBadge, View offerContainer, android.widget.ImageView offerIcon,
            android.widget.TextView offerDescriptionTv, android.widget.TextView claimedTv,
            android.widget.TextView offerEndtimeTv) {
        // The local field count goes to the library base, which sizes its field watching by it.
        super(_bindingComponent, _root, _localFieldCount);
        this.offerBadge = offerBadge;
        this.offerContainer = offerContainer;
        this.offerIcon = offerIcon;
        this.offerDescriptionTv = offerDescriptionTv;
        this.claimedTv = claimedTv;
        this.offerEndtimeTv = offerEndtimeTv;
    }

    @NonNull
    public static OfferItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OfferItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates include_test_pass_offer_timer_layout and returns the concrete binding typed as
        // this class.
        return ViewDataBinding.<OfferItemBinding>inflateInternal(inflater, R.layout.include_test_pass_offer_timer_layout, root, attachToRoot, component);
    }

    @NonNull
    public static OfferItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OfferItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent, so the root comes back unattached.
        return ViewDataBinding.<OfferItemBinding>inflateInternal(inflater, R.layout.include_test_pass_offer_timer_layout, null, false, component);
    }

    public static OfferItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OfferItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from include_test_pass_offer_timer_layout.
        return (OfferItemBinding)bind(component, view, R.layout.include_test_pass_offer_timer_layout);
    }
}
