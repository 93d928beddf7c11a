/*
 * Abstract binding for a layout whose only exposed view is a ConstraintLayout. The superclass is
 * set up with the root view and local field count first, and then the layout is stored in root.
 */
package app.databinding5;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintBinding extends ViewDataBinding {

    protected ConstraintBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout root, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
    }

    @NonNull
    public final ConstraintLayout root;

}
