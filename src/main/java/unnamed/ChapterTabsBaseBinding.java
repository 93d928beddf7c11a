/*
 * Abstract binding base that exposes the chapter's TabLayout and ViewPager2 as public final
 * fields. A subclass constructor such as ChapterPagerBinding sets them once after it has located
 * the views.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class ChapterTabsBaseBinding extends ViewDataBinding {
    public final TabLayout chapterTl;
    public final ViewPager2 chapterVp;

    protected ChapterTabsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.tabs.TabLayout chapterTl
            , ViewPager2 chapterVp
            , View loadingItems
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chapterTl = chapterTl;
        this.chapterVp = chapterVp;
    }
}
