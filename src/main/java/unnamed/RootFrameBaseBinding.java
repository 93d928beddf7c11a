package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: RootFrameBinding.
 */
public abstract class RootFrameBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout rootFl;

    protected RootFrameBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.FrameLayout rootFl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootFl = rootFl;
    }
}
