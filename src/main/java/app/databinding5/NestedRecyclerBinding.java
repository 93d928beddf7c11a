/*
 * Binds a section made of an image, a title, a subtitle and a RecyclerView. Each is kept in a
 * public final field with the same name as its argument. The NestedScrollableHost passed first is
 * not exposed, and the rest of construction is done by ViewDataBinding.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.libs.utils.NestedScrollableHost;

public abstract class NestedRecyclerBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final RecyclerView recyclerView;

    protected NestedRecyclerBinding(Object _bindingComponent, View root, int localFieldId, NestedScrollableHost host,
                                    ImageView imageView, TextView titleView, TextView subtitleView, RecyclerView recyclerView) {
        super(_bindingComponent, root, localFieldId);
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.recyclerView = recyclerView;
    }

}
