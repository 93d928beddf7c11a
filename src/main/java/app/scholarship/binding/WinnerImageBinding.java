/*
 * Exposes image, the one image view of a winner picture layout, for callers that load a picture
 * into it; WinnerImageBindingImpl supplies it.
 */
package app.scholarship.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class WinnerImageBinding extends ViewDataBinding {

    public final ImageView image ;

    protected WinnerImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView  image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image=image;
    }
}
