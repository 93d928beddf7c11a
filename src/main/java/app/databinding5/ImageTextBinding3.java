/*
 * Abstract binding base that exposes two text views and an image view as public final fields. Each
 * is set once in the constructor, in the order text, image, text.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding3 extends ViewDataBinding {

    public final TextView textView1;
    public final ImageView imageView;
    public final TextView textView2;

    protected ImageTextBinding3(Object bindingComponent, View root, int localFieldCount,

                                final TextView textView1,

                                final ImageView imageView,

                                final TextView textView2) {

        super(

                bindingComponent, root, localFieldCount

        );

        // The fields are final, so a subclass must pass the views here; they cannot be assigned
        // later.
        this.textView1=

                textView1;

        this.imageView=

                imageView;

        this.textView2=

                textView2;

    }

}
