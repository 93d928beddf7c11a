/*
 * Exposes a layout's single RecyclerView as the final field recyclerView. A concrete binding
 * passes it to the protected constructor, which first hands the other three arguments to
 * ViewDataBinding.
 */
package app.databinding5;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerOnlyBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    protected RecyclerOnlyBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView
                                ) {
        super( bindingComponent, root,localFieldCount);

        this.recyclerView = recyclerView;
    }

}
