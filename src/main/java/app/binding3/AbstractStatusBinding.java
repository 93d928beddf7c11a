/*
 * Base binding for a status layout that exposes its root ConstraintLayout as a public field; the
 * constructor receives an image view, the root and a text view from a subclass, in that order.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractStatusBinding extends ViewDataBinding {

    // views
    public final ConstraintLayout rootLayout;

    protected AbstractStatusBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iv
        , ConstraintLayout rootLayout
        , TextView tv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

}
