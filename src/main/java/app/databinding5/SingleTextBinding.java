/*
 * Abstract binding whose single exposed view is a TextView. The superclass receives the root and
 * local field count first, and then the view is stored in text.
 */
package app.databinding5;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {

    protected SingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
    }

    @NonNull
    public final TextView text;

}
