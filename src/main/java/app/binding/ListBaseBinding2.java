/*
 * Abstract binding base that keeps a LinearLayout and a RecyclerView, supplied by a subclass, as
 * public fields. PagerBinding passes its circle indicator layout as rootLayout and its pager as
 * recyclerView.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBaseBinding2 extends ViewDataBinding {

    public final LinearLayout rootLayout;
    public final RecyclerView recyclerView;

    protected ListBaseBinding2(Object _bindingComponent, View _root,
                               int _localFieldCount, LinearLayout rootLayout, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }
}
