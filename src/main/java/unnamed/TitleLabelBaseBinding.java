/*
 * Abstract binding base that exposes one TextView, titleTv, as a public final field, assigned once
 * from a subclass constructor after view mapping.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleLabelBaseBinding extends ViewDataBinding {
    public final TextView titleTv;

    protected TitleLabelBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView titleTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTv = titleTv;
    }
}
