/*
 * Abstract binding base holding a single ImageView; a subclass locates that view in the inflated
 * layout and passes it to the constructor, which stores it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageBaseBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView imageView;


    protected ImageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
}
