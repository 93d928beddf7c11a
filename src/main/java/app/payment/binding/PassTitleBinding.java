package app.payment.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for a pass title row. The information TextView is taken in the constructor but is not
 * stored.
 */
public abstract class PassTitleBinding extends ViewDataBinding {
    public final TextView actionText;
    public final ImageView iconImage;
    public final TextView priceText;
    public final MaterialTextView titleText;
    public final TextView subtitleText;

    /**
     * Argument order must match subclasses. Three TextViews come in a row, so positions decide
     * which view is price, information or action.
     */
    protected PassTitleBinding(final Object o, final View view, final int n, final MaterialTextView titleText, final TextView subtitleText, final TextView priceText, final ImageView iconImage, final TextView information, final TextView actionText) {
        super(o, view, n);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.iconImage = iconImage;
        this.actionText = actionText;
    }
}
