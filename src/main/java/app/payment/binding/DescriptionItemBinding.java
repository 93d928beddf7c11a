/*
 * Abstract binding for a description row that holds one image and one text view as public final
 * fields for callers to fill directly.
 */
package app.payment.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DescriptionItemBinding extends ViewDataBinding {
    public final ImageView descIv;
    public final TextView descTv;

    protected DescriptionItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView descIv,
            TextView descTv) {
        super(bindingComponent, root, localFieldCount);
        this.descIv = descIv;
        this.descTv = descTv;
    }
}
