/*
 * Base binding for a card with a triangle image that exposes its container, image, triangle image,
 * title and subtitle as public final fields, set once in the constructor.
 */
package app.payment.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TriangleCardBinding extends ViewDataBinding {
    public final ConstraintLayout containerLayout;
    public final ImageView imageView;
    public final TextView subtitleText;
    public final ImageView triangleImage;
    public final TextView titleText;

    /**
     * Arguments are positional and two pairs share a type, so swapping imageView and
     * triangleImage, or the two TextViews, compiles but binds the wrong views.
     */
    protected TriangleCardBinding(final Object o, final View view, final int n, final ConstraintLayout containerLayout, final ImageView imageView, final TextView subtitleText, final ImageView triangleImage, final TextView titleText) {
        super(o, view, n);
        this.containerLayout = containerLayout;
        this.imageView = imageView;
        this.subtitleText = subtitleText;
        this.triangleImage = triangleImage;
        this.titleText = titleText;
    }
}
