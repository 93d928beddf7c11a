/*
 * Declares a binding for a layout with four TextViews and an image, but exposes none of them. The
 * constructor only forwards the binding component, root and field id.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FiveTextBinding extends ViewDataBinding {

   protected FiveTextBinding(Object _bindingComponent, View root, int localFieldId, TextView tvOne,
                             TextView tvTwo, ImageView imageView, TextView tvThree, TextView tvFour) {
        super(_bindingComponent, root, localFieldId);
    }
}
