/*
 * Abstract holder for the nine views of the pass selection card, exposed as final typed fields
 * that subclasses fill through the constructor in a fixed order.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: SelectPassBinding (the won-scholarship card that
 * offers a pass with a coupon).
 */
public abstract class SelectPassBindingBase extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout claimSelectCl;
    @NonNull
    public final TextView discountTv;
    @NonNull
    public final TextView expireTv;
    @NonNull
    public final TextView knowMoreTv;
    @NonNull
    public final TextView liveClassTv;
    @NonNull
    public final TextView notesTv;
    @NonNull
    public final TextView questionsTv;
    @NonNull
    public final ConstraintLayout selectLayout;
    @NonNull
    public final TextView subtitleTv;

    protected SelectPassBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout claimSelectCl, TextView discountTv, TextView expireTv,
            TextView knowMoreTv, TextView liveClassTv, TextView notesTv, TextView questionsTv,
            ConstraintLayout selectLayout, TextView subtitleTv) {
        // The super call must come first, as Java requires, and the fields are then assigned in
        // parameter order. A subclass that swaps two arguments of the same type, such as two
        // TextViews, still compiles but puts the wrong view behind the name.
        super(_bindingComponent, _root, _localFieldCount);
        this.claimSelectCl = claimSelectCl;
        this.discountTv = discountTv;
        this.expireTv = expireTv;
        this.knowMoreTv = knowMoreTv;
        this.liveClassTv = liveClassTv;
        this.notesTv = notesTv;
        this.questionsTv = questionsTv;
        this.selectLayout = selectLayout;
        this.subtitleTv = subtitleTv;
    }
}
