/*
 * Base binding that keeps five of the eight views its constructor receives as public fields: two
 * RecyclerViews, a title text, a ConstraintLayout and the included SpeedIndicatorBottomBinding.
 * Subclass constructors pass the views in parameter order.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.libs.utils.NestedScrollableHost;

public abstract class PdfHostBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final TextView titleText;
    /**
     * A subclass that uses this included binding, such as PdfViewerBinding2, registers it with
     * setContainedBinding and forwards invalidateAll and executeBindings to it.
     */
    public final SpeedIndicatorBottomBinding includedLayout;
    /**
     * Filled from the rightFilterRecyclerView argument, while recyclerView comes from the first
     * argument.
     */
    public final RecyclerView secondRecyclerView;
    public final ConstraintLayout rootLayout;

    protected PdfHostBinding(Object bindingComponent, View root, int localFieldCount
            , RecyclerView recyclerView
            , NestedScrollableHost hostView
            , View includeV
            , ImageView imageView
            , TextView titleText
            , SpeedIndicatorBottomBinding includedLayout
            , RecyclerView rightFilterRecyclerView
            , ConstraintLayout rootLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.includedLayout = includedLayout;
        this.secondRecyclerView = rightFilterRecyclerView;
        this.rootLayout = rootLayout;
    }
}
