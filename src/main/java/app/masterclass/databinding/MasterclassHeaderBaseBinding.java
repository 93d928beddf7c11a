/*
 * Exposes the masterclass header layout's root, motion layout, back and share icons, expanded
 * image, included empty state, tabs and ViewPager2 as public fields assigned in the constructor.
 */
package app.masterclass.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.binding3.ButtonContainerBaseBinding;

public abstract class MasterclassHeaderBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    @NonNull
    public final androidx.constraintlayout.motion.widget.MotionLayout motionLayout;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final ImageView expandedImage;
    @NonNull
    public final ButtonContainerBaseBinding emptyStateInclude;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabs;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    protected MasterclassHeaderBaseBinding(
            final Object bindingComponent, final View root, final int localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , androidx.constraintlayout.motion.widget.MotionLayout motionLayout
            , ImageView ivBack
            , android.view.View includeToolbar
            , ImageView ivShare
            , ImageView expandedImage
            , ButtonContainerBaseBinding emptyStateInclude
            , com.google.android.material.card.MaterialCardView tabCard
            , com.google.android.material.tabs.TabLayout tabs
            , androidx.viewpager2.widget.ViewPager2 viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        // root holds the rootLayout argument, not the View passed to the superclass. In
        // MasterclassHeaderBinding these come from different slots: rootLayout from slot 1 and the
        // layout root from slot 0.
        this.root = rootLayout;
        this.motionLayout = motionLayout;
        this.ivBack = ivBack;
        this.ivShare = ivShare;
        this.expandedImage = expandedImage;
        // This must be non-null, because the subclass calls invalidateAll, hasPendingBindings and
        // executeBindingsOn on it.
        this.emptyStateInclude = emptyStateInclude;
        this.tabs = tabs;
        this.viewPager = viewPager;
    }

}
