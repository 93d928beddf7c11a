/*
 * Holds the subtitle TextView for CongratsBinding. The constructor sets it once from the view the
 * subclass mapped, and the field is final and marked non-null.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: CongratsBinding.
 */
public abstract class CongratsBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView congratsSubtitleTv;

    protected CongratsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            TextView congratsSubtitleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.congratsSubtitleTv = congratsSubtitleTv;
    }
}
