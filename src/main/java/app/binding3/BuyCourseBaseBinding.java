/*
 * Abstract holder for fifteen views of one layout, each assigned once in the constructor and
 * exposed as a public final field. Besides plain widgets it holds hatInfoBinding, the binding
 * object of an included layout, while include16 is kept only as a bare View. There are no
 * variables, no factories and no binding logic; ViewDataBinding receives the component, root and
 * observed-field count unchanged.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: BuyCourseInfoBinding.
 */
public abstract class BuyCourseBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView daysLeftText;

    /**
     * A nested binding rather than a View: callers reach the included layout's views through its
     * own fields.
     */
    @NonNull
    public final app.binding3.BaseHeaderBinding hatInfoBinding;

    @NonNull
    public final com.google.android.material.button.MaterialButton emiStatusText;

    @NonNull
    public final android.view.View view4;

    @NonNull
    public final android.widget.TextView buyButton;

    /**
     * A Barrier only positions other views inside a ConstraintLayout and draws nothing itself.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier couponBarrier;

    @NonNull
    public final android.widget.TextView daysLeftTv;

    @NonNull
    public final android.widget.TextView emiAvailableStatusTv;

    @NonNull
    public final android.widget.ImageView iconIv;

    /**
     * Typed as a plain View, so the children of the included layout are not exposed through this
     * field.
     */
    @NonNull
    public final android.view.View include16;

    @NonNull
    public final android.widget.TextView informationTv;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mainHolderCL;

    @NonNull
    public final android.widget.TextView newCostTv;

    @NonNull
    public final android.widget.TextView oldCostTv;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout referralStripLayout;

    /**
     * Arguments are stored without null checks, in the order listed. Subclasses must pass them in
     * exactly this order, since several share the TextView type and a swap would still compile.
     */
    protected BuyCourseBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView daysLeftText,
            app.binding3.BaseHeaderBinding hatInfoBinding,
            com.google.android.material.button.MaterialButton emiStatusText,
            android.view.View view4,
            android.widget.TextView buyButton,
            androidx.constraintlayout.widget.Barrier couponBarrier,
            android.widget.TextView daysLeftTv,
            android.widget.TextView emiAvailableStatusTv,
            android.widget.ImageView iconIv,
            android.view.View include16,
            android.widget.TextView informationTv,
            androidx.constraintlayout.widget.ConstraintLayout mainHolderCL,
            android.widget.TextView newCostTv,
            android.widget.TextView oldCostTv,
            androidx.constraintlayout.widget.ConstraintLayout referralStripLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.daysLeftText = daysLeftText;
        this.hatInfoBinding = hatInfoBinding;
        this.emiStatusText = emiStatusText;
        this.view4 = view4;
        this.buyButton = buyButton;
        this.couponBarrier = couponBarrier;
        this.daysLeftTv = daysLeftTv;
        this.emiAvailableStatusTv = emiAvailableStatusTv;
        this.iconIv = iconIv;
        this.include16 = include16;
        this.informationTv = informationTv;
        this.mainHolderCL = mainHolderCL;
        this.newCostTv = newCostTv;
        this.oldCostTv = oldCostTv;
        this.referralStripLayout = referralStripLayout;
    }
}
