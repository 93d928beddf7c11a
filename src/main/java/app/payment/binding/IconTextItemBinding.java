/*
 * Abstract binding for an icon-and-text row that stores one image and one text view as public
 * final fields.
 */
package app.payment.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconTextItemBinding extends ViewDataBinding {
    public final ImageView iconIv;
    public final TextView textTv;

    protected IconTextItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconIv,
            TextView textTv) {
        super(bindingComponent, root, localFieldCount);
        this.iconIv = iconIv;
        this.textTv = textTv;
    }
}
