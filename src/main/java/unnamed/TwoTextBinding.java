/*
 * Abstract holder that exposes a title and a subtitle text view as public final fields, set once
 * in the order the protected constructor lists them.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding extends ViewDataBinding {


    // views
    public final TextView titleTv;
    public final TextView subtitleTv;

    protected TwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,TextView titleTv
        ,TextView subtitleTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTv = titleTv;
        this.subtitleTv = subtitleTv;
    }

}
