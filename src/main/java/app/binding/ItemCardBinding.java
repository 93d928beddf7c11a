/*
 * Abstract binding base for a card item. A subclass passes the root MaterialCardView, which is
 * kept in the public cardView field, while the component, root view and local field count go to
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class ItemCardBinding extends ViewDataBinding {

    public final MaterialCardView cardView;

    protected ItemCardBinding(Object _bindingComponent, View _root,
                              int _localFieldCount, ImageView scIv1, TextView scTv, ImageView scIv2,
                              MaterialCardView root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = root;
    }
}
