/*
 * Abstract binding for a list with a title. The rvFilterList RecyclerView is exposed as list, and
 * no field holds the title TextView.
 */
package app.databinding5;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerTextBinding extends ViewDataBinding {

    protected RecyclerTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvFilterList, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = rvFilterList;
    }

    @NonNull
    public final RecyclerView list;

}
