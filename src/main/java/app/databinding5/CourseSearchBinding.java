/*
 * Abstract binding for a course search screen: a tab strip, a ViewPager2, a container for network
 * states and several state views, all handed in by the generated subclass and kept as final
 * fields. The constructor renames the layout ids to the public field names, so callers reach each
 * view only through these fields.
 */
package app.databinding5;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class CourseSearchBinding extends ViewDataBinding {

    protected CourseSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout networkStatesContainer, TabLayout courseSearchTl, ViewPager2 courseSearchVp,
            View includeNetworkStates, View nextActivityUI, View noResult,
            ConstraintLayout searchResult) {
        super(_bindingComponent, _root, _localFieldCount);
        this.networkStatesContainer = networkStatesContainer;
        this.courseSearchTabs = courseSearchTl;
        this.courseSearchPager = courseSearchVp;
        this.noResultView = noResult;
        this.nextActivityView = nextActivityUI;
        // searchResultView holds the view passed as includeNetworkStates (slot 2 in the
        // implementation), while searchResultLayout holds the searchResult ConstraintLayout.
        this.searchResultView = includeNetworkStates;
        this.searchResultLayout = searchResult;
    }

    @NonNull
    public final FrameLayout networkStatesContainer;

    @NonNull
    public final TabLayout courseSearchTabs;

    @NonNull
    public final ViewPager2 courseSearchPager;

    @NonNull
    public final View noResultView;

    @NonNull
    public final View nextActivityView;

    @NonNull
    public final ConstraintLayout searchResultLayout;

    @NonNull
    public final View searchResultView;

}
