/*
 * Declares the views of the update warning: close and warning icons, the warning title and text,
 * update details, and two MaterialButtons, one to update and one to proceed anyway. A subclass
 * passes the views in the constructor's order, and each is kept in a public final field.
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
 * Base of the bindings that share these views: UpdateWarningBinding.
 */
public abstract class AbstractUpdateWarningBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView closeIv;

    @NonNull
    public final com.google.android.material.button.MaterialButton proceedAnywayMb;

    @NonNull
    public final android.widget.TextView updateDetailsTv;

    @NonNull
    public final com.google.android.material.button.MaterialButton updateMb;

    @NonNull
    public final android.widget.ImageView warningIv;

    @NonNull
    public final android.widget.TextView warningTextTv;

    @NonNull
    public final android.widget.TextView warningTv;

    /**
     * Four TextViews and two ImageViews share types, so only the order at the call site decides
     * which view lands in which field.
     */
    protected AbstractUpdateWarningBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView closeIv,
            com.google.android.material.button.MaterialButton proceedAnywayMb,
            android.widget.TextView updateDetailsTv,
            com.google.android.material.button.MaterialButton updateMb,
            android.widget.ImageView warningIv,
            android.widget.TextView warningTextTv,
            android.widget.TextView warningTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIv = closeIv;
        this.proceedAnywayMb = proceedAnywayMb;
        this.updateDetailsTv = updateDetailsTv;
        this.updateMb = updateMb;
        this.warningIv = warningIv;
        this.warningTextTv = warningTextTv;
        this.warningTv = warningTv;
    }
}
