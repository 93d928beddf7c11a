/*
 * Base for a binding over an image, text, image row; its constructor hands component, root and
 * local field count to ViewDataBinding.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBaseBinding extends ViewDataBinding {
    protected ImageTextBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageStart, TextView textCenter,
        ImageView imageEnd) {
        super(bindingComponent, root, localFieldCount);
}
}
