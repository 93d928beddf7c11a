/*
 * Base binding that exposes a single title text view as a public field, stored from the subclass's
 * constructor call.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends ViewDataBinding {

    // views
    public final TextView titleTv;

    protected TitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTv = titleTv;
    }

}
