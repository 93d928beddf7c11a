/*
 * Declares the abstract ViewDataBinding base for NoInternetBinding. Its constructor forwards the
 * component, root and observed-field count and keeps none of the four views it receives.
 */
package app.databinding.ca;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class NoInternetBindingBase extends ViewDataBinding {

    protected NoInternetBindingBase(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount,
                                    final ImageView noInternetIv, final TextView retryButton, final TextView subtitle,
                                    final TextView title) {
        super(bindingComponent, root, localFieldCount);
    }
}
