package unnamed;

import android.view.View;

/**
 * The titleTv argument is accepted but not kept in any field.
 */
public abstract class TitleBaseBinding extends androidx.databinding.ViewDataBinding {
    protected TitleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleTv
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
