/*
 * Abstract binding base that keeps one TextView as the public field textTv; the included view it
 * also receives is not stored.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextBaseBinding extends ViewDataBinding {

     public final TextView textTv;

    protected TextBaseBinding(final Object bindingComponent, final View root, final int fieldCount,
                              final View incView, final TextView textView) {
        super(bindingComponent, root, fieldCount);
        this.textTv = textView;
    }
}
