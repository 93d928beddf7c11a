/*
 * Holds one RecyclerView from a layout, which callers reach as recyclerView, set once through the
 * protected constructor by a concrete binding.
 */
package app.databinding5;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding2 extends ViewDataBinding {

    public final RecyclerView recyclerView;

    protected RecyclerBinding2(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView
                                ) {
        super( bindingComponent, root,localFieldCount);

        this.recyclerView = recyclerView;
    }


}
