/*
 * Exposes one ImageView, iconIv, which a concrete binding sets once through the protected
 * constructor.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class IconBinding extends ViewDataBinding {

    public final ImageView iconIv;

    protected IconBinding(Object bindingComponent, View root, int localFieldCount,ImageView iconIv
                                 ) {
        super( bindingComponent, root,localFieldCount);

        this.iconIv = iconIv;
    }
}
