package app.databinding5;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base exposing exactly one text view.
 */
public abstract class SingleTextBinding5 extends ViewDataBinding {
    public final TextView textView;

    /**
     * Bind views and initialize fields.
     *
     * @param _root             The root view of the layout.
     * @param _localFieldCount  The number of fields that may hold observable properties.
     */
    protected SingleTextBinding5(Object _bindingComponent, View _root, int _localFieldCount,
                                 TextView textView) {
        // The single text view is the only view kept; no other state is held.
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
