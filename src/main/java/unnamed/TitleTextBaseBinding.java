/*
 * Abstract binding base holding the titleTv TextView as a public final field, which
 * TitleTextBinding fills from its mapped slot 1.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleTextBaseBinding extends ViewDataBinding {
    public final TextView titleTv;

    protected TitleTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView titleTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTv = titleTv;
    }
}
