/*
 * Abstract binding for the pay-in-parts info sheet. It exposes the close image, the understand
 * container and the nested binding of the included how-it-works layout; the remaining text views
 * and the upper container are passed to the constructor but are not kept as fields.
 */
package app.payment.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class PayInPartsInfoBinding extends ViewDataBinding {
    public final ImageView closeIv;
    /**
     * The included layout's own binding, so its views are reached through it and not directly.
     */
    public final EmiHowItWorksBinding emiHowItWorks;
    public final ConstraintLayout understandCl;

    protected PayInPartsInfoBinding(Object bindingComponent, View root, int localFieldCount, ImageView closeIv,
            EmiHowItWorksBinding emiHowItWorks, TextView payInPartsSubtitleTv, TextView payInPartsTv,
            ConstraintLayout understandCl, TextView understandTv, ConstraintLayout upperCl) {
        super(bindingComponent, root, localFieldCount);
        this.closeIv = closeIv;
        this.emiHowItWorks = emiHowItWorks;
        this.understandCl = understandCl;
    }
}
