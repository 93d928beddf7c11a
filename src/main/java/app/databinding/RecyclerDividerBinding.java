/*
 * Abstract binding base that keeps the RecyclerView from the views a subclass passes in; the
 * constructor stores it after passing component, root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerDividerBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;


    protected RecyclerDividerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , View topBorder
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
