/*
 * Exposes an ImageView, a RecyclerView and a TouchImageView of an image preview as final public
 * fields, so callers can reach them directly once a subclass has passed them in.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.customviews.TouchImageView;

public abstract class ImagePreviewBindingBase extends ViewDataBinding {

    public final ImageView crossButton;

    public final RecyclerView imagesRecyclerView;

    public final TouchImageView previewImage;

    protected ImagePreviewBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                      ImageView crossButton, RecyclerView imagesRecyclerView, TouchImageView previewImage) {
        // The parent constructor runs first; each field is then assigned once and never
        // reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.crossButton = crossButton;
        this.imagesRecyclerView = imagesRecyclerView;
        this.previewImage = previewImage;
    }

}
