/*
 * Abstract base that exposes a title and a subtitle TextView as public final fields, set by a
 * subclass through the protected constructor.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TitleSubtitleBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView subTitleView;

    /**
     * Title comes before subtitle in the parameter order. localFieldCount sizes ViewDataBinding's
     * set of watched objects.
     */
    protected TitleSubtitleBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull android.widget.TextView titleView
        , @NonNull android.widget.TextView subTitleView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subTitleView = subTitleView;
    }

}
