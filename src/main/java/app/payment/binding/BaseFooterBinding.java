/*
 * Holds three view references, an image, a linear layout and a text view, for subclass bindings; a
 * subclass constructor maps its layout and passes the found views up, and they stay fixed for the
 * binding's life.
 */
package app.payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: MoreOptionBinding.
 */
public abstract class BaseFooterBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView view1;

    @NonNull
    public final android.widget.LinearLayout rootLayout;

    @NonNull
    public final android.widget.TextView labelText;

    protected BaseFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView view1,
            android.widget.LinearLayout rootLayout,
            android.widget.TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.view1 = view1;
        this.rootLayout = rootLayout;
        this.labelText = labelText;
    }
}
