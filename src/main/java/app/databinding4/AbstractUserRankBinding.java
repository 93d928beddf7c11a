/*
 * Declares the views of a user-rank row (rank, name and marks texts, the user's image and a
 * vertical divider) and stores them from the protected constructor in public final fields for a
 * subclass's layout.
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
 * Base of the bindings that share these views: UserRankBinding.
 */
public abstract class AbstractUserRankBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView rankTv;

    @NonNull
    public final android.widget.ImageView userImageIv;

    @NonNull
    public final android.widget.TextView userMarksTv;

    @NonNull
    public final android.widget.TextView userNameTv;

    @NonNull
    public final android.view.View verticalDivider;

    /**
     * The TextView parameters rankTv, userMarksTv and userNameTv share a type, so the compiler
     * cannot catch a swapped rank, marks or name view.
     */
    protected AbstractUserRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView rankTv,
            android.widget.ImageView userImageIv,
            android.widget.TextView userMarksTv,
            android.widget.TextView userNameTv,
            android.view.View verticalDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rankTv = rankTv;
        this.userImageIv = userImageIv;
        this.userMarksTv = userMarksTv;
        this.userNameTv = userNameTv;
        this.verticalDivider = verticalDivider;
    }
}
