/*
 * Abstract binding base that keeps one RecyclerView, supplied by a subclass constructor, in the
 * public recyclerView field. The remaining arguments go to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBaseBinding2 extends ViewDataBinding {

    public final RecyclerView recyclerView;

    protected RecyclerBaseBinding2(Object _bindingComponent, View _root,
                                   int _localFieldCount, RecyclerView recyclerV) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerV;
    }
}
