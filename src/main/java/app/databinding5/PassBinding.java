/*
 * Abstract binding for a pass card made of two images and a description. Only the description
 * TextView is kept as a public field, so the images cannot be reached through the binding.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PassBinding extends ViewDataBinding {

    protected PassBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView24, ImageView ivTestbookPass, TextView tvTestbookPassDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = tvTestbookPassDescription;
    }

    @NonNull
    public final TextView description;

}
