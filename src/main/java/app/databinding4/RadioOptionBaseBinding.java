/*
 * Abstract binding base whose constructor forwards the component, root and observed-field count to
 * ViewDataBinding; it declares no view fields.
 */
package app.databinding4;

import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;

public abstract class RadioOptionBaseBinding extends ViewDataBinding {
    protected RadioOptionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioButton radioButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
