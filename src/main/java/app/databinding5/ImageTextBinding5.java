package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding5 extends ViewDataBinding {

    /**
     * Bind views and initialize fields.
     *
     * @param _root             The root view of the layout.
     * @param _localFieldCount  The number of fields that may hold observable properties.
     */
    protected ImageTextBinding5(Object _bindingComponent, View _root, int _localFieldCount,
                                ImageView imageView, TextView textView) {
        // Both view arguments are dropped, so this binding exposes no view fields beyond what the
        // superclass keeps.
        super(_bindingComponent, _root, _localFieldCount);
    }
}
