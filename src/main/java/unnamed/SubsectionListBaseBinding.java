/*
 * Exposes the subsection RecyclerView of its layout as a final field, set once by a subclass
 * through the protected constructor. No data variables are declared.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class SubsectionListBaseBinding extends androidx.databinding.ViewDataBinding {
    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView subsectionRv;

    /**
     * The base setup runs first, as Java requires, before the list view is stored.
     */
    protected SubsectionListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.dornerio.tbapp.libs.utils.NestedScrollableHost hostView
        , androidx.recyclerview.widget.RecyclerView subsectionRv
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subsectionRv = subsectionRv;
    }
}
