/*
 * Abstract binding that exposes one RecyclerView, the items list, as a public final field assigned
 * after the base constructor.
 */
package app.databinding5;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListContentBinding extends ViewDataBinding {

    public final RecyclerView itemsList;

    protected ListContentBinding(Object bindingComponent, View root, int localFieldCount
            , RecyclerView itemsList) {
        super(bindingComponent, root, localFieldCount);
        this.itemsList = itemsList;
    }

}
