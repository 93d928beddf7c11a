package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: RecyclerCardBinding. The EMI screen's plan container
 * reads it as a RecyclerBaseBinding2 (its one list).
 */
public abstract class BaseRecyclerCardBinding extends RecyclerBaseBinding2 {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler;

    protected BaseRecyclerCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.recyclerview.widget.RecyclerView recycler) {
        super(_bindingComponent, _root, _localFieldCount, recycler);
        this.recycler = recycler;
    }
}
