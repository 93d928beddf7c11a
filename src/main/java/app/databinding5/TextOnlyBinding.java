/*
 * Abstract binding exposing one TextView as text. The superclass is set up first with the root
 * view and local field count, and then the field is assigned.
 */
package app.databinding5;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextOnlyBinding extends ViewDataBinding {

    protected TextOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
    }

    @NonNull
    public final TextView text;

}
