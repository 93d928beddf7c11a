/*
 * Abstract binding base that keeps one TextView, supplied by a subclass constructor, in the public
 * textView field. The rest goes to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextBaseBinding3 extends ViewDataBinding {

    public final TextView textView;

    protected TextBaseBinding3(Object _bindingComponent, View _root,
                               int _localFieldCount, TextView textTvTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textTvTextView;
    }

}
