/*
 * Abstract binding that stores two text views, in argument order, as firstText and secondText
 * after passing the component, root and observed-field count to ViewDataBinding.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextPairBaseBinding extends ViewDataBinding {

    public final TextView firstText;

    public final TextView secondText;

    protected TextPairBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView firstText
            , TextView secondText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
    }

    }
