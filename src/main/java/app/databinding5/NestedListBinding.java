package app.databinding5;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.libs.utils.NestedScrollableHost;

/**
 * Base exposing a nested scroll host and the recycler view inside it.
 */
public abstract class NestedListBinding extends ViewDataBinding {

    public final NestedScrollableHost nestedHost;
    public final RecyclerView recyclerView;

    /**
     * Both views are resolved by the subclass and stored unchanged.
     */
    protected NestedListBinding(Object bindingComponent, View root, int localFieldCount,

                                final NestedScrollableHost nestedHost,

                                final RecyclerView recyclerView) {

        super(

                bindingComponent, root, localFieldCount

        );

        this.nestedHost=

                nestedHost;

        this.recyclerView=

                recyclerView;

    }

}
