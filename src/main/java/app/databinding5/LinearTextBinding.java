/*
 * Abstract base binding for a row that receives a container, an image view and a text view, and
 * publishes only the text view, taken from the titleTvCouponItem argument, as textView.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LinearTextBinding extends ViewDataBinding {

    public final TextView textView;

    protected LinearTextBinding(final Object bindingComponent, final View root,
        final int localFieldCount, final LinearLayout container, final ImageView imageView, final TextView titleTvCouponItem) {
        super(bindingComponent, root, localFieldCount);
        this.textView = titleTvCouponItem;
    }
}
