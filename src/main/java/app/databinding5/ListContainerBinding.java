/*
 * Gives callers a LinearLayout container, a TextView named emptyTv and a RecyclerView list from
 * one layout. All three are final and are set by a concrete binding's call to the protected
 * constructor, in the same order as the fields.
 */
package app.databinding5;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListContainerBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final TextView emptyTv;

    public final RecyclerView listRv;

    protected ListContainerBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container, TextView emptyTv,RecyclerView listRv
                                ) {
        super( bindingComponent, root,localFieldCount);

        this.container = container;
        this.emptyTv = emptyTv;

        this.listRv = listRv;
    }


}
