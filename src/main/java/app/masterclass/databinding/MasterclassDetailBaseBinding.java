/*
 * Binds the masterclass detail layout, exposing its included empty-state binding as the one public
 * field, set from the constructor.
 */
package app.masterclass.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.binding3.ButtonContainerBaseBinding;

public abstract class MasterclassDetailBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ButtonContainerBaseBinding emptyStateInclude;

    protected MasterclassDetailBaseBinding(
            final Object bindingComponent, final View root, final int localFieldCount
            , com.google.android.material.appbar.AppBarLayout appBar
            , ImageView expandedImage
            , View includeToolbar
            , ImageView ivBack
            , android.widget.LinearLayout linearEnroll
            , ButtonContainerBaseBinding emptyStateInclude
            , ImageView shareLessonIv
            , com.google.android.material.tabs.TabLayout tabs
            , com.google.android.material.appbar.CollapsingToolbarLayout toolbarLayout
            , android.widget.TextView tvEnroll
            , androidx.viewpager.widget.ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        // This field must be non-null, because the subclass calls invalidateAll,
        // hasPendingBindings and executeBindingsOn on it.
        this.emptyStateInclude = emptyStateInclude;
    }

}
