package app.databinding4;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: ItemTestAnalysisBarGraphBinding (a bar and its
 * label).
 */
public abstract class TwoTextBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView firstTv;

    @NonNull
    public final TextView secondTv;

    protected TwoTextBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            TextView firstTv, TextView secondTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstTv = firstTv;
        this.secondTv = secondTv;
    }
}
