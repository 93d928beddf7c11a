/*
 * Holds typed references to a sheet layout's close icon, list and title for callers. The concrete
 * subclass locates the views, and the constructor passes binding state to ViewDataBinding before
 * storing three of the views it is given.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class GroupSheetBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView closeIv;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView groupRv;
    @NonNull
    public final android.widget.TextView titleTv;

    protected GroupSheetBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
        , final android.widget.ImageView closeIv
        , final android.view.View divider
        , final androidx.recyclerview.widget.RecyclerView groupRv
        , final android.widget.TextView titleTv
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIv = closeIv;
        this.groupRv = groupRv;
        this.titleTv = titleTv;
    }
}
