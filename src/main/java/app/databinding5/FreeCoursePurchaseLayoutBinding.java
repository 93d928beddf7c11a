/*
 * Abstract binding for a purchase-confirmation layout that takes an animation view, a list, a
 * container and a button. It builds the ViewDataBinding base and then exposes only the container
 * ConstraintLayout as a public final field.
 */
package app.databinding5;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class FreeCoursePurchaseLayoutBinding extends ViewDataBinding {

    public final ConstraintLayout purchaseContainer;

    protected FreeCoursePurchaseLayoutBinding(Object bindingComponent, View root, int localFieldCount
            , LottieAnimationView courseTickAv
            , RecyclerView freeCoursePurchaseRv
            , ConstraintLayout purchaseContainer
            , Button startPreparingCtaBtn) {
        super(bindingComponent, root, localFieldCount);
        this.purchaseContainer = purchaseContainer;
    }

}
