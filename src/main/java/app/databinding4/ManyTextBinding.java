/*
 * Base binding whose constructor takes one image view and ten text views after the component, root
 * and observed-field count. It forwards only those first three values to ViewDataBinding and
 * exposes no view fields.
 */
package app.databinding4;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ManyTextBinding extends ViewDataBinding {

    protected ManyTextBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView titleImage
            , android.widget.TextView titleText
            , android.widget.TextView subtitle1
            , android.widget.TextView subtitle2
            , android.widget.TextView header1
            , android.widget.TextView header2
            , android.widget.TextView header3
            , android.widget.TextView userName
            , android.widget.TextView subHeader1
            , android.widget.TextView date
            , android.widget.TextView expand
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
