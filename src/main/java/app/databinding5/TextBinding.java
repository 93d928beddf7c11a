/*
 * Abstract base binding that publishes the single text view it is given, stored as labelText, for
 * subclasses and callers to write to.
 */
package app.databinding5;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextBinding extends ViewDataBinding {

    public final TextView labelText;

    protected TextBinding(final Object bindingComponent, final View root,
        final int localFieldCount, final TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.labelText = textView;
    }
}
