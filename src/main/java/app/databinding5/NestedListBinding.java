/*
 * Abstract binding base with two shapes, one per constructor. The first stores a scroll host and
 * its recycler view and leaves nestedList null. The second stores only nestedList and leaves the
 * other two null. Each final field is assigned in both constructors, so callers must check for
 * null according to which shape they hold.
 */
package app.databinding5;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.libs.utils.NestedScrollableHost;

public abstract class NestedListBinding extends ViewDataBinding {

    public final NestedScrollableHost nestedHost;
    public final RecyclerView recyclerView;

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
        // Explicit null, because a final field has to be assigned in every constructor.
        this.nestedList = null;

    }

    /**
     * The programme row (item_program_parent): one horizontal list and no scroll host.
     */
    protected NestedListBinding(Object bindingComponent, View root, int localFieldCount,
                                final RecyclerView nestedList) {
        super(bindingComponent, root, localFieldCount);
        this.nestedHost = null;
        this.recyclerView = null;
        // Under this constructor, nestedList is the only non-null view field.
        this.nestedList = nestedList;
    }

    /**
     * Declared after the constructors, but Java still requires each constructor to assign it
     * exactly once.
     */
    public final RecyclerView nestedList;

}
