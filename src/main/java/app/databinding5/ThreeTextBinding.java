/*
 * Abstract binding for a plan summary that exposes three TextViews: the current plan name, an
 * explanation and the price. Note that explanationIv is a TextView despite its suffix, and it
 * comes after the ImageView argument.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ThreeTextBinding extends ViewDataBinding {

    public final TextView currentPlanName;
    public final TextView explanationIv;
    public final TextView planPrice;

    protected ThreeTextBinding(Object bindingComponent, View root, int localFieldCount
            , TextView currentPlanName
            , ImageView cashFreeIv
            , TextView explanationIv
            , TextView planPrice) {
        super(bindingComponent, root, localFieldCount);
        this.currentPlanName = currentPlanName;
        this.explanationIv = explanationIv;
        this.planPrice = planPrice;
    }

}
