/*
 * Abstract binding base that receives a title TextView and a RecyclerView from its subclass but
 * keeps only the RecyclerView as a public final field.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TextAndRecyclerBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    protected TextAndRecyclerBinding(Object bindingComponent, View root, int localFieldCount, TextView titleTextview, RecyclerView imageRv) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = imageRv;
    }
}
