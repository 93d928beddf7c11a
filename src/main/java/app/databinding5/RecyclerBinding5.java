/*
 * Abstract base that only holds one public RecyclerView, handed in by a concrete binding's
 * constructor; it adds no binding logic of its own.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: ListOnlyBinding.
 */
public abstract class RecyclerBinding5 extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler;

    /**
     * _localFieldCount goes straight to ViewDataBinding, while the RecyclerView is stored exactly
     * as passed.
     */
    protected RecyclerBinding5(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.recyclerview.widget.RecyclerView recycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recycler = recycler;
    }
}
