/*
 * Binds one feature item as a title, an image and a subtitle. mItemData is a FeatureItemViewModel
 * slot for subclasses that implement setItemData, and getItemData reads it back.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import course.overview.FeatureItemViewModel;

public abstract class ImageTextBinding extends ViewDataBinding {

    public final TextView itemTitle;
    public final ImageView itemImage;
    public final TextView itemSubtitle;
   
    protected FeatureItemViewModel mItemData;

    protected ImageTextBinding(Object _bindingComponent, View root, int localFieldId, TextView itemTitle,
                               ImageView itemImage, TextView itemSubtitle) {
        super(_bindingComponent, root, localFieldId);
        this.itemTitle = itemTitle;
        this.itemImage = itemImage;
        this.itemSubtitle = itemSubtitle;
       
    }
  
    public abstract void setItemData(FeatureItemViewModel itemData);

    /**
     * Returns the field directly, so the result is null until a subclass assigns mItemData.
     */
    public FeatureItemViewModel getItemData() {
        return mItemData;
    }
}
