/*
 * Abstract base that exposes a title and a subtitle text view as public final fields. Both are
 * assigned once in the constructor, after the component, root and local field count go to
 * ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBaseBinding extends ViewDataBinding {
    public final TextView subtitleText;
    public final TextView titleText;

    protected TwoTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
