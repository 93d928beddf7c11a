/*
 * Holds the views of a title row as final public fields: a leading image and a right arrow inside
 * a ConstraintLayout. Any subclass exposes them under the same names after passing them once to
 * the constructor.
 */
package app.payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: TitleArrowItemBindingImpl.
 */
public abstract class TitleArrowItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivImg;

    @NonNull
    public final android.widget.ImageView ivRightArrow;

    /**
     * Whatever constraint layout the subclass passes; it is a separate field from getRoot().
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootCl;

    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * ivImg and ivRightArrow share a type, so swapping those two arguments still compiles.
     */
    protected TitleArrowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView ivImg,
            android.widget.ImageView ivRightArrow,
            androidx.constraintlayout.widget.ConstraintLayout rootCl,
            android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImg = ivImg;
        this.ivRightArrow = ivRightArrow;
        this.rootCl = rootCl;
        this.tvTitle = tvTitle;
    }
}
