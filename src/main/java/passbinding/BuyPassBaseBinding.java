/*
 * Base binding for the buy-pass layout that exposes its button, information text and referral
 * strip as fields for the subclass constructor to fill.
 */
package passbinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BuyPassBaseBinding extends ViewDataBinding {

    @NonNull
    public final Button buyPassButton;

    @NonNull
    public final TextView informationTv;


    @NonNull
    public final ConstraintLayout referralStripLayout;

    /**
     * Receives the layout and icon views as well, but keeps only the button, information text and
     * referral strip in fields.
     */
    protected BuyPassBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout buyPassCL, Button buyPassTv, ImageView iconIv, TextView informationTv, ConstraintLayout referralStripLayout) {
        super(_bindingComponent, _root, _localFieldCount);

        this.buyPassButton = buyPassTv;
        this.informationTv = informationTv;
        this.referralStripLayout = referralStripLayout;
    }
}
