/*
 * Holds typed references to the custom toast layout's image, close icon, relative layout and text
 * view, and inflates that layout with no parent so the caller decides where the view goes.
 */
package app.masterclass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.masterclass.R;

public abstract class CustomToastBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView image;
    @NonNull
    public final android.widget.ImageView close;
    /**
     * This public root field holds the RelativeLayout passed as rootLayout. The View handed to the
     * superclass is a separate argument.
     */
    @NonNull
    public final android.widget.RelativeLayout root;
    @NonNull
    public final android.widget.TextView text;

    protected CustomToastBaseBinding(
            final Object bindingComponent, final View root, final int localFieldCount
            , ImageView image
            , android.widget.ImageView close
            , android.widget.RelativeLayout rootLayout
            , android.widget.TextView text
    ) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.close = close;
        this.root = rootLayout;
        this.text = text;
    }


    @NonNull
    public static CustomToastBaseBinding inflate(@NonNull final LayoutInflater inflater) {
        // Takes the default binding component from DataBindingUtil, which may be null, and
        // delegates to the deprecated overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @CheckResult
    @NonNull
    @Deprecated
    public static CustomToastBaseBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object bindingComponent) {
        // The parent is null and attachToRoot is false, so the returned binding's root view stays
        // detached until the caller adds it somewhere.
        return inflateInternal(inflater, R.layout.custom_toast_layout, null, false, bindingComponent);
    }
}
