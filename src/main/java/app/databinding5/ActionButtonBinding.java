/*
 * Abstract data-binding holder for an action layout. Its constructor first builds the
 * ViewDataBinding base from the binding component, root view and local field count. It then keeps
 * the action button and three text views as public final fields for callers to read.
 */
package app.databinding5;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActionButtonBinding extends ViewDataBinding {

    public final Button actionButton;
    public final TextView actionText;
    public final TextView footnoteText;
    public final TextView subheadingText;

    protected ActionButtonBinding(Object bindingComponent, View root, int localFieldCount
            , Button actionButton
            , TextView actionText
            , TextView footnoteText
            , ImageView imageView
            , TextView subheadingText
            , View view) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.actionText = actionText;
        this.footnoteText = footnoteText;
        this.subheadingText = subheadingText;
    }

}
