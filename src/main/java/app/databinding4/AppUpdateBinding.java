/*
 * Declares the abstract binding base for a layout of two image views, a card, a constraint
 * container and three text views. The constructor takes all seven views yet stores none of them,
 * forwarding only the component, root and field count to ViewDataBinding.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class AppUpdateBinding extends ViewDataBinding {

    protected AppUpdateBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView updateCloseIv
        , MaterialCardView updateCv
        , ImageView updateIv
        , ConstraintLayout updateNowCl
        , TextView updateNowTv
        , TextView updateSubtitleTv
        , TextView updateTv
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
