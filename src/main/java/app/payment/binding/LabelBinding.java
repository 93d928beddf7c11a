/*
 * Base binding that exposes one label TextView as a public final field, set in the constructor
 * after ViewDataBinding's own setup.
 */
package app.payment.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LabelBinding extends ViewDataBinding {
    public final TextView labelText;

    protected LabelBinding(final Object o, final View view, final int n, final TextView labelText) {
        super(o, view, n);
        this.labelText = labelText;
    }
}
