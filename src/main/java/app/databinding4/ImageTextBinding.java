/*
 * Base binding that keeps a background view, an icon, a title and a subtitle as public fields out
 * of the seven views its constructor takes. Subclasses pass views in parameter order, after the
 * component, root and observed-field count that are sent to ViewDataBinding.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {
    public final android.view.View background;
    public final android.widget.ImageView iconView;
    public final TextView titleText;
    public final android.widget.TextView subtitleText;

    protected ImageTextBinding(Object bindingComponent, View root, int localFieldCount
            , android.view.View background
            , android.widget.ImageView imageView
            , android.widget.ImageView iconView
            , ImageView forwardIcon
            , android.widget.TextView titleText
            , android.widget.TextView subtitleText
            , android.widget.TextView actionText

    ) {
        super(bindingComponent, root, localFieldCount);
        this.background = background;
        // iconView comes from the third view argument, not from imageView.
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
