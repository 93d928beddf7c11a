/*
 * Abstract binding base that exposes three text views and one image view of a card layout as
 * public final fields, each assigned once in the constructor from the subclass's arguments.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CardTextBinding3 extends ViewDataBinding {

    /**
     * Public so that callers can reach the views directly without searching the hierarchy; each
     * field is null only if a subclass passes null.
     */
    public final TextView textView1;
    public final TextView textView2;
    public final ImageView imageView;
    public final TextView textView3;

    protected CardTextBinding3(Object bindingComponent, View root, int localFieldCount,

                               final View card,

                               final TextView textView1,

                               final TextView textView2,

                               final ImageView imageView,

                               final TextView textView3) {

        super(

                bindingComponent, root, localFieldCount

        );

        this.textView1=

                textView1;

        this.textView2=

                textView2;

        this.imageView=

                imageView;

        this.textView3=

                textView3;

    }

}
