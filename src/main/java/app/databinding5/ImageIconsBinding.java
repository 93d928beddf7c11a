/*
 * Abstract binding base that keeps five image views as public final fields for generated
 * subclasses. Those subclasses pass in the views found in the inflated layout, along with the
 * binding component, root and observable field count.
 */
package app.databinding5;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageIconsBinding extends ViewDataBinding {
    public final AppCompatImageView firstImage;
    public final AppCompatImageView secondImage;
    public final AppCompatImageView thirdImage;

    public final AppCompatImageView fourthImage;
    public final AppCompatImageView fifthImage;

    /**
     * Bind views and initialize fields.
     *
     * @param _root             The root view of the layout.
     * @param _localFieldCount  The number of fields that may hold observable properties.
     */
    protected ImageIconsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                AppCompatImageView firstImage, AppCompatImageView secondImage,
                                AppCompatImageView thirdImage, AppCompatImageView fourthImage,
                                AppCompatImageView fifthImage, LinearLayout imgLayout, TextView imageText, TextView imageSubText) {
        // ViewDataBinding must be constructed first; the image fields are set only after it
        // returns, in parameter order.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
    }
}
