/*
 * Base binding that gives subclasses a single public RecyclerView field; the constructor passes
 * the binding component, root view and local field count to ViewDataBinding and then stores the
 * list view.
 */
package app.binding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractRecyclerBinding extends ViewDataBinding {

    // views
    public final RecyclerView recyclerView;

    protected AbstractRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

}
