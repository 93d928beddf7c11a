/*
 * Binds a layout that exposes one RecyclerView. The constructor forwards the binding component,
 * root and field id to ViewDataBinding and stores the RecyclerView as given.
 */
package app.databinding5;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding3 extends ViewDataBinding {

    public final RecyclerView recyclerView;

    protected RecyclerBinding3(Object _bindingComponent, View root, int localFieldId, RecyclerView recyclerView) {
        super(_bindingComponent, root, localFieldId);
        this.recyclerView = recyclerView;
    }

}
