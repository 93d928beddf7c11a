/*
 * Holds five view references shared by the product status bindings: name, cost and status texts
 * plus two ConstraintLayout containers. The subclass finds the views and passes them in; nothing
 * here inflates or rebinds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: ProductStatusBinding.
 */
public abstract class BaseProductStatusBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView costTv;

    @NonNull
    public final android.widget.TextView productNameTv;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout statusCl;

    @NonNull
    public final android.widget.TextView statusTv;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout actionLayout;

    /**
     * Parameters are assigned by position. costTv, productNameTv and statusTv are all TextView,
     * and statusCl and actionLayout are both ConstraintLayout, so a swapped argument compiles and
     * wires the wrong view.
     */
    protected BaseProductStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView costTv,
            android.widget.TextView productNameTv,
            androidx.constraintlayout.widget.ConstraintLayout statusCl,
            android.widget.TextView statusTv,
            androidx.constraintlayout.widget.ConstraintLayout actionLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.costTv = costTv;
        this.productNameTv = productNameTv;
        this.statusCl = statusCl;
        this.statusTv = statusTv;
        this.actionLayout = actionLayout;
    }
}
