/*
 * Abstract binding base that keeps one AppCompatImageView, supplied by a subclass constructor, in
 * the public imageView field. The component, root and local field count go to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageBaseBinding2 extends ViewDataBinding {

    public final AppCompatImageView imageView;

    protected ImageBaseBinding2(Object _bindingComponent, View _root,
                                int _localFieldCount, AppCompatImageView imageIvImageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageIvImageView;
    }

}
