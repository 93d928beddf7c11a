/*
 * Exposes a title, a subtitle and an icon view as typed fields. A subclass locates the three views
 * and passes them in, and the constructor stores them after handing binding state to
 * ViewDataBinding.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleItemBinding2 extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView subTitleTv;
    @NonNull
    public final android.widget.ImageView viewIv;
    @NonNull
    public final android.widget.TextView titleTv;

    protected TitleItemBinding2(final Object _bindingComponent, final View _root, final int _localFieldCount
        , final android.widget.TextView subTitleTv
        , final android.widget.ImageView viewIv
        , final android.widget.TextView titleTv
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subTitleTv = subTitleTv;
        this.viewIv = viewIv;
        this.titleTv = titleTv;
    }
}
