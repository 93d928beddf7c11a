/*
 * Abstract binding base that exposes one TextView as messageText, set once from the constructor
 * argument while the rest goes to ViewDataBinding.
 */
package app.databinding4;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {
    public final TextView messageText;

    protected SingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView messageText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
    }
}
