/*
 * Abstract holder that exposes a single text view as a public final field, set once by a
 * subclass's constructor call.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextBinding extends ViewDataBinding {


    // views
    public final TextView ctaTv;

    protected TextBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,TextView ctaTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ctaTv = ctaTv;
    }

}
