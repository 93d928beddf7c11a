/*
 * Base binding for a layout with a continue button, a divider, an error text, an error view and a
 * loading view. It takes all five in its constructor but exposes none of them.
 */
package app.databinding5;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyStateBinding extends ViewDataBinding {
    protected EmptyStateBinding(Object bindingComponent, View root, int localFieldCount,
                                TextView continueButton, View divider, TextView errorTv, LinearLayout errorView, View loadingView
                                ) {
        super( bindingComponent, root,localFieldCount);

    }
}
