/*
 * Abstract data-binding base for a card layout: it exposes no views or variables, and its
 * constructor passes only the binding component, root view and local field count up to
 * ViewDataBinding.
 */
package app.course.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class AbstractCardBinding extends ViewDataBinding {
    protected AbstractCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialCardView cardView, ImageView iconIv, View dividerView, ImageView iconIv1,
            MaterialCardView ratingCardView, MaterialCardView timerCardView,
            ImageView timerIv, View topDividerView) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
