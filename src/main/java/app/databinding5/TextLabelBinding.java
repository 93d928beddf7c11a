package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base exposing a single label view.
 */
public abstract class TextLabelBinding extends ViewDataBinding {
    public final TextView label;

    /**
     * Bind views and initialize fields.
     *
     * @param _root             The root view of the layout.
     * @param _localFieldCount  The number of fields that may hold observable properties.
     */
    protected TextLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               ImageView imageView, TextView label) {
        // The image argument is ignored; only the label becomes a field.
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }
}
