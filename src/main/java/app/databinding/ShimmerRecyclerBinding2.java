/*
 * Abstract binding base that stores the RecyclerView from the views a subclass passes in;
 * component, root and field count go to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ShimmerRecyclerBinding2 extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;


    protected ShimmerRecyclerBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , com.facebook.shimmer.ShimmerFrameLayout shimmerLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
