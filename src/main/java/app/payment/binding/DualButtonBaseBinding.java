/*
 * Abstract binding type for a referral strip that holds one text view and two material buttons as
 * public final fields, each set once by a subclass constructor. Its static inflate and bind
 * overloads pass the include_refer_your_friend_post_payment id to the library, which creates the
 * concrete instance and returns it typed as this class. No variables or state of its own are
 * declared.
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
 * Binding of the layout include_refer_your_friend_post_payment: its views and variables.
 */
public abstract class DualButtonBaseBinding extends ViewDataBinding {
    /** The strip's referral text. */
    @NonNull
    public final android.widget.TextView referralDescriptionTv;
    /** The refer-your-friend button. */
    @NonNull
    public final com.google.android.material.button.MaterialButton referYourFriendmb;
    /** The know-more button. */
    @NonNull
    public final com.google.android.material.button.MaterialButton knowMoreMb;

    /**
     * Subclasses pass in the views they found; _localFieldCount tells the base how many observable
     * fields it may track.
     */
    protected DualButtonBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView referralDescriptionTv,
            com.google.android.material.button.MaterialButton referYourFriendmb,
            com.google.android.material.button.MaterialButton knowMoreMb) {
        // The base constructor runs before the three assignments, so these fields are still unset
        // while it runs.
        super(_bindingComponent, _root, _localFieldCount);
        this.referralDescriptionTv = referralDescriptionTv;
        this.referYourFriendmb = referYourFriendmb;
        this.knowMoreMb = knowMoreMb;
    }

    @NonNull
    public static DualButtonBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component; the four-argument overload does the inflating.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DualButtonBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout id and returns the binding the library creates for
        // it, cast to DualButtonBaseBinding.
        return ViewDataBinding.<DualButtonBaseBinding>inflateInternal(inflater, R.layout.include_refer_your_friend_post_payment, root, attachToRoot, component);
    }

    @NonNull
    public static DualButtonBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DualButtonBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a parent itself.
        return ViewDataBinding.<DualButtonBaseBinding>inflateInternal(inflater, R.layout.include_refer_your_friend_post_payment, null, false, component);
    }

    public static DualButtonBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DualButtonBaseBinding bind(@NonNull View view, @Nullable Object component) {
        // The library builds the binding registered for this layout id over an already inflated
        // view, and the result is cast to this type.
        return (DualButtonBaseBinding)bind(component, view, R.layout.include_refer_your_friend_post_payment);
    }
}
