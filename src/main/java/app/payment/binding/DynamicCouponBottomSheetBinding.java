/*
 * Abstract binding type for a coupon bottom sheet. Its eight public final view fields cover a back
 * image, an apply label, a coupon list, a code field, error and empty-state views and a progress
 * bar, and a subclass constructor fills them once in a fixed argument order. The static inflate
 * and bind overloads hand the dynamic_coupon_bottomsheet layout id to the library, which builds
 * the concrete binding and returns it typed as this class.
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
 * Binding of the layout dynamic_coupon_bottomsheet: its views and variables.
 */
public abstract class DynamicCouponBottomSheetBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView backImage;

    @NonNull
    public final android.widget.TextView applyText;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView couponListView;

    /**
     * Declared as TextView rather than an editable subtype, so callers see only TextView methods
     * through this field.
     */
    @NonNull
    public final android.widget.TextView couponCodeInput;

    @NonNull
    public final android.widget.TextView errorText;

    @NonNull
    public final android.widget.ProgressBar progressBar;

    @NonNull
    public final android.widget.ImageView noOfferImage;

    @NonNull
    public final android.widget.TextView noOfferText;

    /**
     * The argument order must match the order in which a subclass passes its views; swapping two
     * views of the same type, such as applyText and errorText, still compiles but binds each field
     * to the wrong view.
     */
    protected DynamicCouponBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView backImage,
            android.widget.TextView applyText,
            androidx.recyclerview.widget.RecyclerView couponListView,
            android.widget.TextView couponCodeInput,
            android.widget.TextView errorText,
            android.widget.ProgressBar progressBar,
            android.widget.ImageView noOfferImage,
            android.widget.TextView noOfferText) {
        // Runs before the eight assignments, so the base constructor never sees these views.
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.applyText = applyText;
        this.couponListView = couponListView;
        this.couponCodeInput = couponCodeInput;
        this.errorText = errorText;
        this.progressBar = progressBar;
        this.noOfferImage = noOfferImage;
        this.noOfferText = noOfferText;
    }

    @NonNull
    public static DynamicCouponBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the process-wide default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DynamicCouponBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated tree is added to root; when false, root only
        // shapes its layout params.
        return ViewDataBinding.<DynamicCouponBottomSheetBinding>inflateInternal(inflater, R.layout.dynamic_coupon_bottomsheet, root, attachToRoot, component);
    }

    @NonNull
    public static DynamicCouponBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DynamicCouponBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, leaving the caller to place the returned
        // root view.
        return ViewDataBinding.<DynamicCouponBottomSheetBinding>inflateInternal(inflater, R.layout.dynamic_coupon_bottomsheet, null, false, component);
    }

    public static DynamicCouponBottomSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DynamicCouponBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding the library creates for this layout id over an already inflated
        // view and casts it to this type.
        return (DynamicCouponBottomSheetBinding)bind(component, view, R.layout.dynamic_coupon_bottomsheet);
    }
}
