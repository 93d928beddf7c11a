/*
 * Abstract binding base that extends FragmentGalraVelBinding and exposes a FrameLayout, a
 * TabLayout and a ViewPager2 as public final fields. The constructor passes the tab layout and the
 * pager up to FragmentGalraVelBinding and also keeps them as tabLayout and viewPager.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class GalraVelBaseBinding extends FragmentGalraVelBinding {

    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;

    protected GalraVelBaseBinding(Object bindingComponent, View root, int localFieldCount, @NonNull
            View includeLoadingItems, @NonNull FrameLayout frameLayout,
        @NonNull TabLayout galraVelTl, @NonNull ViewPager2 galraVelVp) {
        super(bindingComponent, root, localFieldCount, galraVelTl, galraVelVp);
        this.frameLayout = frameLayout;
        this.tabLayout = galraVelTl;
        this.viewPager = galraVelVp;
    }

}
