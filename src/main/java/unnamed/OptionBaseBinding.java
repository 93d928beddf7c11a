/*
 * Abstract base that exposes the option's radio button, its containing layout, and its label and
 * subtitle text views as public final fields. Each is assigned once in the constructor, after the
 * component, root and local field count are passed to ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class OptionBaseBinding extends ViewDataBinding {
    public final TextView labelText;
    public final ConstraintLayout optionLayout;
    public final RadioButton optionRadio;
    public final TextView subtitleText;

    protected OptionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, View radiogroup, RadioButton optionRadio, ConstraintLayout optionLayout, TextView labelText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.optionRadio = optionRadio;
        this.optionLayout = optionLayout;
        this.labelText = labelText;
        this.subtitleText = subtitleText;
    }
}
