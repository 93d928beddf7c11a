/*
 * Abstract binding base that takes a RecyclerView and a NestedScrollableHost from a subclass but
 * exposes only the RecyclerView as a public final field; the host is not stored.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.libs.utils.NestedScrollableHost;

public abstract class NestedRecyclerBaseBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView horizontalRv;

    protected NestedRecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView horizontalRv, NestedScrollableHost host) {
        super(_bindingComponent, _root, _localFieldCount);
        this.horizontalRv = horizontalRv;
    }

}
