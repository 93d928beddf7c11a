/*
 * Abstract binding base that exposes the horizontal card RecyclerView as a public final field. A
 * subclass constructor passes it in, together with the NestedScrollableHost, after mapping the
 * view tree.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.libs.utils.NestedScrollableHost;

public abstract class RecyclerHostBaseBinding extends ViewDataBinding {
    public final RecyclerView horizontalCardRv;

    protected RecyclerHostBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.recyclerview.widget.RecyclerView horizontalCardRv
            , NestedScrollableHost host
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.horizontalCardRv = horizontalCardRv;
    }
}
