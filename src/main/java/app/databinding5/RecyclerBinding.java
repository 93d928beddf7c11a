/*
 * Abstract binding for a layout that holds a RecyclerView. The constructor sets up the superclass
 * with the root and local field count and then stores the list as recyclerView.
 */
package app.databinding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {

    protected RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerview;
    }

    @NonNull
    public final RecyclerView recyclerView;

}
