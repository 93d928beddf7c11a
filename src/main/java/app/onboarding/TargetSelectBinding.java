/*
 * Abstract ViewDataBinding type exposing five views as public final fields, set once from the
 * eight that TargetSelectBindingImpl passes in constructor order.
 */
package app.onboarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TargetSelectBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView iconView;
    /**
     * Filled from slot 5, the view under R.id.minimize_tv.
     */
    @NonNull
    public final TextView titleTextView;
    /**
     * From slot 6, R.id.target_select_rv.
     */
    @NonNull
    public final RecyclerView listRecyclerView;
    /**
     * Filled from slot 3, the view under R.id.title_tv, while the ctaTv parameter gets
     * R.id.cta_tv.
     */
    @NonNull
    public final TextView ctaTextView;

    protected TargetSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout bottomOnboardingLayout
        , ConstraintLayout contentLayout
        , TextView ctaTv
        , ImageView iconView
        , View lowerDivider
        , TextView titleTextView
        , RecyclerView listRecyclerView
        , TextView ctaTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.titleTextView = titleTextView;
        this.listRecyclerView = listRecyclerView;
        this.ctaTextView = ctaTextView;
    }

}
