/*
 * Abstract base binding that holds a title and a subtitle text view, which a subclass sets once
 * through the constructor.
 */
package app.databinding5;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding2 extends ViewDataBinding {

    public final TextView titleView;

    public final TextView subtitleView;

    protected TwoTextBinding2(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        TextView titleView,
        TextView subtitleView
    ) {
        // Both references are final, and any null passed in stays null.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
