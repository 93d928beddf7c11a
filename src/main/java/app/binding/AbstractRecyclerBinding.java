/*
 * Holds the single RecyclerView reference shared by bindings whose layouts contain teachersRv. It
 * finds no views itself: the subclass constructor looks up the list and passes it, along with its
 * local field count, to the protected constructor.
 */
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
 * Base of the bindings that share these views: TeachersBinding.
 */
public abstract class AbstractRecyclerBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView teachersRv;

    protected AbstractRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.recyclerview.widget.RecyclerView teachersRv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.teachersRv = teachersRv;
    }
}
