/*
 * Abstract base that exposes a list, a check box and a title text view as public final fields,
 * filled by a concrete subclass through the protected constructor.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CheckableItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView itemList;
    @NonNull
    public final android.widget.CheckBox checkBox;
    @NonNull
    public final android.widget.TextView titleView;

    /**
     * Views must be passed in this declared order. localFieldCount is handed to ViewDataBinding as
     * the count of observable objects the subclass watches.
     */
    protected CheckableItemBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull androidx.recyclerview.widget.RecyclerView itemList
        , @NonNull android.widget.CheckBox checkBox
        , @NonNull android.widget.TextView titleView
        , @NonNull android.widget.TextView subtitleView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.itemList = itemList;
        this.checkBox = checkBox;
        this.titleView = titleView;
    }

}
