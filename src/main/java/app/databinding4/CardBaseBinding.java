/*
 * Base for a card layout binding that keeps the MaterialCardView as a public final field and
 * passes component, root and local field count to ViewDataBinding.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardBaseBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCardView cardView;

    protected CardBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon,
        MaterialCardView cardView) {
        super(bindingComponent, root, localFieldCount);
this.cardView = cardView;
    }
}
