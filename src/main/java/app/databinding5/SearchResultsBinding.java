/*
 * Abstract base binding that exposes an image, a RecyclerView and a container layout as public
 * final fields. The constructor forwards the component, root and field count to ViewDataBinding,
 * then stores image, recyclerView and containerLayout in the matching fields.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchResultsBinding extends ViewDataBinding {
    public final ImageView image;
    public final RecyclerView recyclerView;

    public final ConstraintLayout container;

    protected SearchResultsBinding(Object bindingComponent, View root, int localFieldCount,
                                   ImageView image, final View divider,
                                   TextView title, RecyclerView recyclerView, ConstraintLayout containerLayout) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.recyclerView = recyclerView;
        this.container = containerLayout;
    }
}
