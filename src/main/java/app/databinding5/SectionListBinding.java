/*
 * Abstract binding base for a sectioned list layout. The constructor takes a footer, a recycler
 * view and a header in that order, but forwards only the component, root and field count to
 * ViewDataBinding.
 */
package app.databinding5;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionListBinding extends ViewDataBinding {

    protected SectionListBinding(Object bindingComponent, View root, int localFieldCount,

                                 final View footerView,

                                 final RecyclerView recyclerView,

                                 final View sectionListHeaderView) {

        super(

                bindingComponent, root, localFieldCount

        );

    }

}
