/*
 * Abstract binding base whose constructor takes a RecyclerView and forwards the component, root
 * and field count to ViewDataBinding.
 */
package app.databinding4;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBaseBinding extends ViewDataBinding {
    protected RecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView optionsRv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
