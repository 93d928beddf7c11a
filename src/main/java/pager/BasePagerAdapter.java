package pager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * A PagerAdapter whose pages are inflated from a layout per position, tagged with the page tag so
 * a page can be found with findViewWithTag, and bound by the subclass. The live page views are
 * kept by position until the pager destroys them.
 */
public abstract class BasePagerAdapter extends PagerAdapter {

    private final Map<Integer, View> views = new HashMap<>();

    protected abstract int getLayoutId(int position);

    protected abstract Object getPageTag(int position);

    protected abstract void bindPage(View view, int position);

    public Map<Integer, View> getViews() {
        return views;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(getLayoutId(position), container, false);
        view.setTag(getPageTag(position));
        bindPage(view, position);
        container.addView(view);
        views.put(position, view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        if (views.get(position) == object) {
            views.remove(position);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
