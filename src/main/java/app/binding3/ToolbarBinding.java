/*
 * Holds an image view and a title text view shared by toolbar bindings; a subclass supplies both
 * through the protected constructor, which assigns them once.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: TitleImageToolbarBinding.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imageView;

    @NonNull
    public final android.widget.TextView titleTv;

    protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView imageView,
            android.widget.TextView titleTv) {
        // The local field count is passed straight to ViewDataBinding for the subclass's
        // observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleTv = titleTv;
    }
}
