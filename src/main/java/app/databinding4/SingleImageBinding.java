/*
 * Abstract binding base exposing one ImageView as the public final field image, set in the
 * constructor after the superclass stores the root and field count.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleImageBinding extends ViewDataBinding {
    // views
    public final ImageView image;

    protected SingleImageBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView image
        ) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
    }
}
