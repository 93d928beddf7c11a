/*
 * Defines an abstract data-binding base for a card layout that receives five views from its
 * subclass constructor but keeps only the subtitle text view as a public field for callers to
 * reach.
 */
package app.course.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CardItemBaseBinding extends ViewDataBinding {
    public final android.widget.TextView subtitleView;

    protected CardItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout autoStartTimerLayout
        , com.google.android.material.card.MaterialCardView containerCard
        , android.widget.TextView entityCountView
        , android.widget.TextView subtitleView
        , android.widget.ImageView titleEntityIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitleView = subtitleView;
    }

}
