/*
 * Exposes the top and bottom RecyclerViews of a subject-wise layout. A concrete binding also
 * passes a loading view and a FrameLayout, which the constructor accepts but does not store.
 */
package app.databinding5;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SubjectwiseBinding extends ViewDataBinding {

    public final RecyclerView subjectwiseBottomRv;
    public final RecyclerView subjectwiseTopRv;

    /**
     * The bottom list precedes the top one in the argument list, so positional callers must keep
     * that order.
     */
    protected SubjectwiseBinding(Object bindingComponent, View root, int localFieldCount, View loadingItems, FrameLayout rootcard,
                                 RecyclerView subjectwiseBottomRv, RecyclerView subjectwiseTopRv
                                 ) {
        super( bindingComponent, root,localFieldCount);

        this.subjectwiseBottomRv = subjectwiseBottomRv;
        this.subjectwiseTopRv = subjectwiseTopRv;
    }
}
