/*
 * Base for bindings built around one AppCompatImageView, imageIv. The subclass locates the view
 * and passes it in with its local field count; this class only stores the reference in a final
 * field and adds no rebinding behavior.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: ImageCardBinding.
 */
public abstract class BaseImageCardBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageIv;

    protected BaseImageCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.appcompat.widget.AppCompatImageView imageIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageIv = imageIv;
    }
}
