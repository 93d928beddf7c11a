/*
 * Pairs a TextView and an ImageView. The constructor forwards the binding component, root and
 * field id to ViewDataBinding and stores both views, as given, in public final fields.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextImageBinding extends ViewDataBinding {

    public final TextView textView;
    public final ImageView imageView;
   
    protected TextImageBinding(Object _bindingComponent, View root, int localFieldId, TextView textView,
                               ImageView imageView) {
        super(_bindingComponent, root, localFieldId);
        this.textView = textView;
        this.imageView = imageView;
    }

}
