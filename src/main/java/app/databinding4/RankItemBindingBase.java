/*
 * Exposes a rank row's views, rank text, user image, marks text and name text, as final public
 * fields. A subclass constructor sets them once, after ViewDataBinding has been initialised with
 * the root view, so callers can change them without looking them up.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RankItemBindingBase extends ViewDataBinding {

    public final TextView rankTv;

    public final ImageView userImageIv;

    public final TextView userMarksTv;

    public final TextView userNameTv;

    protected RankItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                  TextView rankTv, ImageView userImageIv, TextView userMarksTv, TextView userNameTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rankTv = rankTv;
        this.userImageIv = userImageIv;
        this.userMarksTv = userMarksTv;
        this.userNameTv = userNameTv;
    }

}
