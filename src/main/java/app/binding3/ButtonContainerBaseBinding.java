package app.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Base for a LinearLayout holding one MaterialButton. Both the container and the button are
 * exposed.
 */
public abstract class ButtonContainerBaseBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;

    public final MaterialButton actionButton;

    /** The same button under the name the no-network screens read (its id is retry). */
    public final MaterialButton retryButton;

    protected ButtonContainerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout rootLayout
            , MaterialButton actionButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.retryButton = actionButton;
    }

    /** The button, as the screens that retry with it name it. */
    public MaterialButton getRetry() {
        return actionButton;
    }

    /** The no-network animation: this layout has none, so null (nothing to start). */
    @androidx.annotation.Nullable
    public com.airbnb.lottie.LottieAnimationView getLottieNoIntenet() {
        return null;
    }
}
