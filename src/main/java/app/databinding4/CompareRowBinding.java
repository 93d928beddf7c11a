/*
 * Abstract binding base for a row of two icons and five text views; the constructor accepts each
 * view but stores none, forwarding only the component, root and local field count to
 * ViewDataBinding.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CompareRowBinding extends ViewDataBinding {
    protected CompareRowBinding(Object bindingComponent, View root, int localFieldCount
        ,ImageView leadingIcon
        ,TextView titleText
        ,TextView captionText
        ,TextView subtitleText
        ,TextView valueText
        ,ImageView trailingIcon
        ,TextView badgeText
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
