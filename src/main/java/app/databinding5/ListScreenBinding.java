/*
 * Exposes nineteen views of one layout as public final fields for code that drives that screen:
 * text views, image views, linear layouts, a ConstraintLayout, a MaterialCardView, a TabLayout and
 * two RecyclerViews. The class has no layout id, no inflate or bind methods and no rebind state. A
 * subclass resolves the views and passes them to the protected constructor, which stores each one
 * exactly once.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: LeaderboardBinding.
 */
public abstract class ListScreenBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView allTimeLeaderboardLoadMore;

    @NonNull
    public final android.widget.LinearLayout listContainer;

    /**
     * One of two RecyclerViews here, and items is the other; adapters and layout managers must go
     * on the intended one.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView secondaryItems;

    @NonNull
    public final android.widget.TextView subtitle;

    @NonNull
    public final android.widget.ImageView exploreLeaderboardIv;

    @NonNull
    public final android.widget.TextView exploreLeaderboardTv;

    @NonNull
    public final android.widget.TextView lastSevenDaysLeaderboardLoadMore;

    @NonNull
    public final android.widget.LinearLayout footer;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout detailContainer;

    @NonNull
    public final android.widget.TextView leaderboardTitleTv;

    /**
     * tabs is the TabLayout itself; tabLayout below is only a LinearLayout, so tab selection and
     * listeners go through this field.
     */
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabs;

    @NonNull
    public final android.widget.TextView rankTitleTv;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView items;

    @NonNull
    public final com.google.android.material.card.MaterialCardView card;

    /**
     * Despite its name this is a LinearLayout; the TabLayout is the field tabs.
     */
    @NonNull
    public final android.widget.LinearLayout tabLayout;

    @NonNull
    public final android.widget.ImageView testScoreInfoIv;

    /**
     * A LinearLayout, while testScoreInfoTooltipTv below is the TextView; text must be set on the
     * TextView field.
     */
    @NonNull
    public final android.widget.LinearLayout testScoreInfoTooltipLl;

    @NonNull
    public final android.widget.TextView testScoreInfoTooltipTv;

    @NonNull
    public final android.widget.TextView testScoreTitleTv;

    /**
     * Parameters follow the order the fields are declared in. Eight of them are TextViews and four
     * are LinearLayouts, so swapping two arguments of the same type at a call site still compiles
     * but wires the wrong view to a field.
     */
    protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView allTimeLeaderboardLoadMore,
            android.widget.LinearLayout listContainer,
            androidx.recyclerview.widget.RecyclerView secondaryItems,
            android.widget.TextView subtitle,
            android.widget.ImageView exploreLeaderboardIv,
            android.widget.TextView exploreLeaderboardTv,
            android.widget.TextView lastSevenDaysLeaderboardLoadMore,
            android.widget.LinearLayout footer,
            androidx.constraintlayout.widget.ConstraintLayout detailContainer,
            android.widget.TextView leaderboardTitleTv,
            com.google.android.material.tabs.TabLayout tabs,
            android.widget.TextView rankTitleTv,
            androidx.recyclerview.widget.RecyclerView items,
            com.google.android.material.card.MaterialCardView card,
            android.widget.LinearLayout tabLayout,
            android.widget.ImageView testScoreInfoIv,
            android.widget.LinearLayout testScoreInfoTooltipLl,
            android.widget.TextView testScoreInfoTooltipTv,
            android.widget.TextView testScoreTitleTv) {
        // _localFieldCount is forwarded to ViewDataBinding to size its observed-field slots; this
        // class does not use it.
        super(_bindingComponent, _root, _localFieldCount);
        this.allTimeLeaderboardLoadMore = allTimeLeaderboardLoadMore;
        this.listContainer = listContainer;
        this.secondaryItems = secondaryItems;
        this.subtitle = subtitle;
        this.exploreLeaderboardIv = exploreLeaderboardIv;
        this.exploreLeaderboardTv = exploreLeaderboardTv;
        this.lastSevenDaysLeaderboardLoadMore = lastSevenDaysLeaderboardLoadMore;
        this.footer = footer;
        this.detailContainer = detailContainer;
        this.leaderboardTitleTv = leaderboardTitleTv;
        this.tabs = tabs;
        this.rankTitleTv = rankTitleTv;
        this.items = items;
        this.card = card;
        this.tabLayout = tabLayout;
        this.testScoreInfoIv = testScoreInfoIv;
        this.testScoreInfoTooltipLl = testScoreInfoTooltipLl;
        this.testScoreInfoTooltipTv = testScoreInfoTooltipTv;
        this.testScoreTitleTv = testScoreTitleTv;
    }
}
