package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Base for an empty-state layout. emptyStateText is taken by the constructor but never stored, so
 * callers reach only the root and the retry button.
 */
public abstract class EmptyStateBaseBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;

    public final MaterialButton retryButton;

    protected EmptyStateBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout rootLayout
            , TextView emptyStateText
            , MaterialButton retryButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.retryButton = retryButton;
    }

    /** The retry button, as the screens that retry with it name it. */
    public MaterialButton getRetry() {
        return retryButton;
    }

    /** The server-error animation: this layout has none, so null (nothing to start). */
    @androidx.annotation.Nullable
    public com.airbnb.lottie.LottieAnimationView getLottieServer() {
        return null;
    }
}
