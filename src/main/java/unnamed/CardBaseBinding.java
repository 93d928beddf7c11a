/*
 * Holds fixed, typed references to the views of a card layout: a container, title, subtitle, price
 * and action texts, a badge area and a header area. Callers can reach these views without looking
 * them up. A concrete subclass finds the views in the inflated tree and passes them to the
 * protected constructor, which stores each one once in a final field. No data variables are
 * declared, so nothing here is rebound from a model.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class CardBaseBinding extends androidx.databinding.ViewDataBinding {
    // views
    @NonNull
    public final android.widget.TextView actionTv;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout badgeLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
    @NonNull
    public final android.widget.TextView priceTv;
    @NonNull
    public final android.widget.TextView subtitleTv;
    @NonNull
    public final android.widget.TextView titleTv;
    // The header holder under the name the scholarship pass card gives it (its claim button).
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout claimPassCl;

    /**
     * The base ViewDataBinding setup must run first, as Java requires. Each view is then copied
     * into its final field, so these references cannot change for the life of the binding, and
     * headerView is stored as claimPassCl.
     */
    protected CardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout containerLayout
        , android.widget.ImageView leadingIv
        , android.widget.TextView titleTv
        , androidx.constraintlayout.widget.ConstraintLayout headerView
        , android.widget.TextView subtitleTv
        , android.widget.TextView priceTv
        , androidx.constraintlayout.widget.ConstraintLayout badgeLayout
        , android.widget.ImageView badgeScoreIv
        , android.widget.TextView actionTv
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.titleTv = titleTv;
        this.subtitleTv = subtitleTv;
        this.priceTv = priceTv;
        this.badgeLayout = badgeLayout;
        this.actionTv = actionTv;
        this.claimPassCl = headerView;

    }
}
