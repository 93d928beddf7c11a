/*
 * Base binding exposing one RadioButton as a public final field. The constructor sets it after the
 * component, root and observed-field count go to ViewDataBinding.
 */
package app.databinding4;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RadioBinding extends ViewDataBinding {
    public final android.widget.RadioButton radioButton;

    protected RadioBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.RadioButton radioButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.radioButton = radioButton;
    }
}
