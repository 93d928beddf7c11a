/*
 * Abstract binding base for a card layout: its constructor receives seven views, including a
 * MaterialCardView, and keeps four of them as public final fields: the image, the action
 * container, the action button and the title.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class CardActionBinding extends ViewDataBinding {
    // views
    public final ImageView imageView;
    public final ConstraintLayout actionLayout;
    public final MaterialButton actionButton;
    public final TextView titleTv;

    /**
     * actionCardRoot, drawableImageView and bodyTv are taken but have no field here; only the
     * root, component and count reach ViewDataBinding.
     */
    protected CardActionBinding(Object bindingComponent, View root, int localFieldCount
        , MaterialCardView actionCardRoot
        , ImageView imageView
        , ImageView drawableImageView
        , ConstraintLayout actionLayout
        , MaterialButton actionButton
        , TextView titleTv
        , TextView bodyTv
        ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.actionLayout = actionLayout;
        this.actionButton = actionButton;
        this.titleTv = titleTv;
    }
}
