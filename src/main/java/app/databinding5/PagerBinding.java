/*
 * Abstract binding whose only view is a ViewPager2, stored in pager. The implementation passes the
 * layout's root itself as that view.
 */
package app.databinding5;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class PagerBinding extends ViewDataBinding {

    protected PagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewPager2 pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pager = pager;
    }

    public final ViewPager2 pager;

}
