/*
 * Abstract binding base holding one RecyclerView; a subclass locates the view in the inflated
 * layout and passes it in, and the constructor stores it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding4 extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;


    protected RecyclerBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
