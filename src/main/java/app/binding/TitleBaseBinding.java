/*
 * Holds a single TextView, passed as title and kept as textView, for subclasses that bind a
 * one-text layout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBaseBinding extends ViewDataBinding {

    public final TextView textView;

    protected TitleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = title;
    }
}
