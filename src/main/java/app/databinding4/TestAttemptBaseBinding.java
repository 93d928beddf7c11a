/*
 * Abstract ViewDataBinding base that adds one FrameLayout, N, to the usual binding state; a
 * subclass constructor hands it in along with the binding component, root view and observed-field
 * count, which go straight to ViewDataBinding.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: TestAttemptBinding.
 */
public abstract class TestAttemptBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout N;

    protected TestAttemptBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.FrameLayout N) {
        super(_bindingComponent, _root, _localFieldCount);
        this.N = N;
    }
}
