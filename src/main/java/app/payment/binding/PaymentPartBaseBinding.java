/*
 * Holds the views of a payment-part row, namely its root ConstraintLayout, icon, title and
 * subtitle, in final fields set once by the constructor that subclasses call after mapping their
 * views.
 */
package app.payment.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class PaymentPartBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final TextView subtitleTv;

    //bind
    protected PaymentPartBaseBinding(Object component, View root, int vid,
                                     ConstraintLayout rootLayout,
                                     ImageView icon,
                                     ImageView rightArrow,
                                     TextView titleTv,
                                     TextView subtitleTv) {
        // vid is forwarded unchanged as the count of observed local fields.
        super(component, root, vid);
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.titleTv = titleTv;
        this.subtitleTv = subtitleTv;
    }
}
