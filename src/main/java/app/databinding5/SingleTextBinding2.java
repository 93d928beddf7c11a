/*
 * Binds a layout with a single TextView. The constructor forwards the binding component, root and
 * field id to ViewDataBinding and stores the TextView as a public final field.
 */
package app.databinding5;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding2 extends ViewDataBinding {

    public final TextView textView;

    protected SingleTextBinding2(Object _bindingComponent, View root, int localFieldId,
                                 TextView textView) {
        super(_bindingComponent, root, localFieldId);
        this.textView = textView;
    }

}
