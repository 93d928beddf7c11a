/*
 * Exposes the load-state layout's progress bar and text view, and inflates that layout under a
 * container supplied by the caller.
 */
package app.masterclass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.masterclass.R;

public abstract class LoadStateViewBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ProgressBar progress;
    @NonNull
    public final android.widget.TextView text;

    protected LoadStateViewBaseBinding(
            final Object bindingComponent, final View root, final int localFieldCount
            , android.widget.ProgressBar progress
            , android.widget.TextView text
    ) {
        super(bindingComponent, root, localFieldCount);
        this.progress = progress;
        this.text = text;
    }



    @NonNull
    public static LoadStateViewBaseBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, final boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which may be null, then delegates to
        // the deprecated overload.
        return inflate(inflater, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @CheckResult
    @NonNull
    @Deprecated
    public static LoadStateViewBaseBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, final boolean attachToRoot, @Nullable final Object bindingComponent) {
        // With attachToRoot true the inflated view is added to container. With a null container,
        // LayoutInflater does not apply the layout params of the XML root.
        return inflateInternal(inflater, R.layout.load_state_view, container, attachToRoot, bindingComponent);
    }
}
