/*
 * Abstract base binding whose constructor takes two text views and an image view and drops all
 * three, forwarding only the component, the root and the field count.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBinding extends ViewDataBinding {

    protected ItemBinding(final Object bindingComponent, final View root,
        final int localFieldCount, final TextView textView, final ImageView imageView, final TextView textView23) {
        super(bindingComponent, root, localFieldCount);
    }
}
