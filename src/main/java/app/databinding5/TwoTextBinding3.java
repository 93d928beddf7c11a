/*
 * Abstract base binding that publishes a title and a subtitle text view; the third view,
 * overridingView, is accepted but not stored.
 */
package app.databinding5;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding3 extends ViewDataBinding {

    public final TextView subtitleText;
    public final TextView titleText;

    protected TwoTextBinding3(final Object bindingComponent, final View root,
        final int localFieldCount, final TextView title, final TextView subtitle, final View overridingView) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = title;
        this.subtitleText = subtitle;
    }
}
