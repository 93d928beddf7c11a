/*
 * Abstract binding that holds one ImageView, the add button, as a public final field set after the
 * base is built.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageBinding extends ViewDataBinding {

    public final ImageView addButton;

    protected ImageBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView addButton) {
        super(bindingComponent, root, localFieldCount);
        this.addButton = addButton;
    }

}
