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
 * Base of the bindings that share these views: RootFrameBinding (subject_activity, whose frame the
 * subject screen knows as contentFrame).
 */
public abstract class RootFrameBaseBinding extends SubjectBaseBinding {
    @NonNull
    public final android.widget.FrameLayout rootFl;

    protected RootFrameBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.FrameLayout rootFl) {
        super(_bindingComponent, _root, _localFieldCount, rootFl);
        this.rootFl = rootFl;
    }
}
