/*
 * Abstract binding base for a coupon row that holds the row's root layout, a title and a subtitle
 * text view, plus a bindable coupon item and click handler. A concrete subclass implements the two
 * setters. TestPassCouponBinding2 uses one of these as its included child: from its
 * executeBindings it calls setHandler and setTestPassCoupon, each only when that value's dirty
 * bits are set.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.models.mockTest.TestPassCouponItem;
import app.listeners.pass.CouponItemListener;

public abstract class AbstractTestPassCouponBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final TextView titleView;
    /**
     * Both variables stay null until the matching setter runs; a parent binding may push null
     * through these setters on a full rebind.
     */
    @Bindable
    protected TestPassCouponItem testPassCoupon;
    @Bindable

    protected CouponItemListener handler;
    /**
     * Declared after the bindable fields but assigned in the constructor like the other views, so
     * it is set before any setter can run.
     */
    public final TextView subtitleView;

    protected AbstractTestPassCouponBinding(Object bindingComponent, View root, int localFieldCount,

                                            final ConstraintLayout rootLayout, final TextView titleView, final TextView subtitleView, final ImageView iconView,

                                            final TextView tagline) {

        super(

                bindingComponent, root, localFieldCount

        );

        this.rootLayout=

                rootLayout;

        this.titleView=

                titleView;

        this.subtitleView=

                subtitleView;

    }

    public abstract void setTestPassCoupon(

            @Nullable TestPassCouponItem testPassCoupon

    );

    public abstract void setHandler(

            @Nullable CouponItemListener handler

    );

}
