/*
 * Exposes an included header binding and a loading FrameLayout from a course screen as typed
 * fields. The concrete subclass builds the include and finds the views, and the constructor stores
 * these two after handing binding state, including the local observed field count, to
 * ViewDataBinding.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class StudyCourseFragmentBinding extends ViewDataBinding {

    @NonNull
    public final HeaderBaseBinding shimmerLayout;
    @NonNull
    public final android.widget.FrameLayout loadingItems;

    protected StudyCourseFragmentBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
        , final HeaderBaseBinding shimmerLayout
        , final android.view.View loadingView
        , final android.widget.FrameLayout loadingItems
        , final com.google.android.material.appbar.AppBarLayout studyCourseTabAbl
        , final com.google.android.material.tabs.TabLayout studyCourseTl
        , final androidx.viewpager2.widget.ViewPager2 studyCourseVp
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shimmerLayout = shimmerLayout;
        this.loadingItems = loadingItems;
    }
}
