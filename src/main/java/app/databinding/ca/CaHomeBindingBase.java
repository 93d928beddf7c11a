/*
 * Declares the abstract ViewDataBinding that CaHomeBinding extends, holding eleven public final
 * view references through which callers reach the inflated views. The constructor forwards the
 * component, root and observed-field count to ViewDataBinding and copies the chosen views into
 * fields. Subclasses must therefore pass the views in exactly this parameter order.
 */
package app.databinding.ca;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.dornerio.tbapp.ca_module.customViews.MyVerticalViewPager;

public abstract class CaHomeBindingBase extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final ImageView languageButton;
    @NonNull
    public final ImageView calendarLeftButton;
    @NonNull
    public final LinearLayout calendarLayout;
    @NonNull
    public final TextView calendarMiddleText;
    @NonNull
    public final ImageView calendarRightButton;
    @NonNull
    public final LinearLayout goToTopLayout;
    /**
     * Holds newsCardBackIv, slot 3 in CaHomeBinding, which is an AppCompatImageView rather than a
     * plain ImageView.
     */
    @NonNull
    public final AppCompatImageView backButton;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final MyVerticalViewPager viewPager;

    /**
     * Parameter names follow the layout ids, while several fields are renamed: buttonLang is
     * stored as languageButton, newsCardBackIv as backButton, calendarLl as calendarLayout and
     * goToTop as goToTopLayout.
     */
    protected CaHomeBindingBase(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount,
                                final AppBarLayout appBarLayout, final ImageView buttonLang, final ImageView calendarLeftButton,
                                final LinearLayout calendarLl, final TextView calendarMiddleText,
                                final ImageView calendarRightButton, final ImageView fabGoToTop,
                                final LinearLayout goToTop, final AppCompatImageView newsCardBackIv,
                                final ProgressBar progressBar, final SwipeRefreshLayout swipeRefreshLayout,
                                final Toolbar toolbar, final TextView toolbarSubTitle, final TextView toolbarTitle,
                                final MyVerticalViewPager viewpager) {
        // Must come first, as Java requires. The localFieldCount it receives sizes the
        // observed-field tracking, and CaHomeBinding passes 0.
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.languageButton = buttonLang;
        this.calendarLeftButton = calendarLeftButton;
        this.calendarLayout = calendarLl;
        this.calendarMiddleText = calendarMiddleText;
        this.calendarRightButton = calendarRightButton;
        this.goToTopLayout = goToTop;
        this.backButton = newsCardBackIv;
        this.progressBar = progressBar;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.viewPager = viewpager;
    }
}
