/*
 * Abstract holder that gives the bindings extending it a typed, final reference to one title
 * TextView. The subclass constructor passes it up along with the component, the root and the count
 * of observed local fields that ViewDataBinding takes.
 */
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
 * Base of the bindings that share these views: SectionTitleBinding.
 */
public abstract class SectionTitleBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView titleText;

    protected SectionTitleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }
}
