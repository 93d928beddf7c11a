/*
 * Abstract binding base exposing a title TextView and a subtitle TextView as public final fields,
 * assigned in order after the ViewDataBinding constructor runs.
 */
package app.databinding4;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleSubtitleBaseBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView subtitleText;
    protected TitleSubtitleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
