/*
 * Abstract binding base exposing one image and three text views as public final fields, all set
 * once by a subclass constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ThreeTextBinding extends ViewDataBinding {
    public final TextView textThree;
    public final TextView textTwo;
    public final ImageView imageView;
    public final TextView textOne;

    /**
     * Texts are stored in argument order: firstText to textOne, secondText to textTwo, thirdText
     * to textThree.
     */
    protected ThreeTextBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconView, TextView firstText, TextView secondText, TextView thirdText) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = iconView;
        this.textOne = firstText;
        this.textTwo = secondText;
        this.textThree = thirdText;
    }
}
