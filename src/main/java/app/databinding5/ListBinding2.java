/*
 * Abstract binding base for a list layout with a recycler view and header and footer views. The
 * constructor takes them in that order, but passes only the component, root and field count to
 * ViewDataBinding.
 */
package app.databinding5;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding2 extends ViewDataBinding {

    protected ListBinding2(Object bindingComponent, View root, int localFieldCount,

                           final RecyclerView courseBatchesCurrentDefault,

                           final View currentDefaultHeaderView,

                           final View reaMoreBottomView) {

        super(

                bindingComponent, root, localFieldCount

        );

    }

}
