/*
 * Holds final references to a state icon and a state label for the bindings built on it. A
 * concrete subclass finds both views and passes them, with its observed-field count, to the
 * constructor, which forwards the count to ViewDataBinding and stores the views.
 */
package app.course.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: ModuleStateBinding.
 */
public abstract class ImageTextBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView stateIconIv;

    @NonNull
    public final android.widget.TextView stateTextTv;

    protected ImageTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView stateIconIv,
            android.widget.TextView stateTextTv) {
        // ViewDataBinding must be initialised before the fields are assigned, so the super call
        // comes first.
        super(_bindingComponent, _root, _localFieldCount);
        this.stateIconIv = stateIconIv;
        this.stateTextTv = stateTextTv;
    }
}
