/*
 * Base binding holding a RecyclerView and a title TextView as public fields. Subclass constructors
 * pass the RecyclerView first, as ChooseTestSectionBinding does, after the component, root and
 * observed-field count sent to ViewDataBinding.
 */
package app.databinding4;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerTextBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final TextView titleText;

    protected RecyclerTextBinding(Object bindingComponent, View root, int localFieldCount
            , RecyclerView recyclerView
            , TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }
}
