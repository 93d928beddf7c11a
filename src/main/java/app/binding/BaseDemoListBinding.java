/*
 * Abstract base that keeps the single RecyclerView of the demo list layout in demoList; a subclass
 * locates that view and passes it to the constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseDemoListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView demoList;

    protected BaseDemoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
         RecyclerView demoListRv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.demoList = demoListRv;
    }
}
