/*
 * Abstract binding base that exposes a single recycler view as a public final field, assigned once
 * in the constructor from the subclass's argument.
 */
package app.databinding5;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    protected RecyclerListBinding(Object bindingComponent, View root, int localFieldCount,

                                  final RecyclerView recyclerView) {

        super(

                bindingComponent, root, localFieldCount

        );

        this.recyclerView=

                recyclerView;

    }

}
