/*
 * Abstract binding for an update prompt card with a close icon, an image, texts and an update-now
 * area. The constructor only sets up the superclass, so none of the seven views is exposed as a
 * field.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class UpdateBinding extends ViewDataBinding {

    protected UpdateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView updateCloseIv, MaterialCardView updateCv, ImageView updateIv,
            ConstraintLayout updateNowCl, TextView updateNowTv, TextView updateSubtitleTv,
            TextView updateTv) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
