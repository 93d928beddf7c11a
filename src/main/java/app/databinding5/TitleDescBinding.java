/*
 * Keeps the description and title TextViews of a layout that also has a close button. The close
 * button is passed to the constructor first but is not stored as a field.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleDescBinding extends ViewDataBinding {

    public final TextView descTv;

    public final TextView titleTv;

    protected TitleDescBinding(Object bindingComponent, View root, int localFieldCount, ImageView closeButton, TextView descTv, TextView titleTv
                                    ) {
        super( bindingComponent, root,localFieldCount);

        this.descTv = descTv;
        this.titleTv = titleTv;
    }
}
