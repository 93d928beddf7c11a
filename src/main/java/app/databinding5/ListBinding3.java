/*
 * Holds four views that bindings of one list layout share: three included-layout bindings and a
 * RecyclerView. A subclass supplies each one once through the protected constructor, and the class
 * inflates, binds and rebinds nothing itself.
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
 * Base of the bindings that share these views: EmptyStateListBinding.
 */
public abstract class ListBinding3 extends ViewDataBinding {
    /**
     * This is the binding of an included layout, not a view; that layout's root and views are
     * reached through it.
     */
    @NonNull
    public final app.binding3.EmptyStateBaseBinding thirdItem;

    @NonNull
    public final app.binding3.ButtonContainerBaseBinding secondItem;

    @NonNull
    public final app.databinding4.ProgressLayoutBinding firstItem;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected ListBinding3(Object _bindingComponent, View _root, int _localFieldCount,
            app.binding3.EmptyStateBaseBinding thirdItem,
            app.binding3.ButtonContainerBaseBinding secondItem,
            app.databinding4.ProgressLayoutBinding firstItem,
            androidx.recyclerview.widget.RecyclerView recyclerView) {
        // _localFieldCount goes to ViewDataBinding, which uses it to size the slots for observed
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.thirdItem = thirdItem;
        this.secondItem = secondItem;
        this.firstItem = firstItem;
        this.recyclerView = recyclerView;
    }
}
