/*
 * Base binding for a row with a subtitle text and an add-more text; a subclass supplies the
 * inflated views in constructor order and the two text views are stored as public final fields.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractTitleActionBinding extends ViewDataBinding {

    // views
    public final TextView addMoreTv;
    public final TextView subtitleTv;

    protected AbstractTitleActionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView addMoreTv
        , ImageView imageView2
        , TextView subtitleTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addMoreTv = addMoreTv;
        this.subtitleTv = subtitleTv;
    }

}
