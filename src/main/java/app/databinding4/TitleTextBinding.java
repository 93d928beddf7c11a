/*
 * Abstract base that keeps one title TextView as a public final field, set through the subclass
 * constructor.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TitleTextBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView titleText;

    /**
     * Five views must be passed in this order, with the title text view last. localFieldCount
     * tells ViewDataBinding how many observable objects the subclass watches.
     */
    protected TitleTextBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull android.widget.TextView titleInfoTv
        , @NonNull androidx.constraintlayout.widget.ConstraintLayout subSections
        , @NonNull android.widget.TextView commonDesc
        , @NonNull android.widget.ImageView imageView9
        , @NonNull android.widget.TextView titleText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }

}
