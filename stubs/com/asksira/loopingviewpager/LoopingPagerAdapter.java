// Stand-in for LoopingViewPager (com.asksira:LoopingViewPager), which no registry here serves.
// A plain PagerAdapter over itemList (no looping). Subclasses override inflateView, bindView and
// getItemViewType.
package com.asksira.loopingviewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public abstract class LoopingPagerAdapter<T> extends PagerAdapter {
    protected final Context context;
    protected ArrayList<T> itemList;
    protected final boolean isInfinite;

    public LoopingPagerAdapter(Context context, ArrayList<T> itemList, boolean isInfinite) {
        this.context = context;
        this.itemList = itemList;
        this.isInfinite = isInfinite;
    }

    /**
     * This throws unless overridden, and bindView below does nothing; the library declares both
     * abstract, so there a subclass must supply them.
     */
    protected View inflateView(int viewType, ViewGroup container, int listPosition) {
        throw new UnsupportedOperationException("inflateView is not implemented");
    }

    protected void bindView(View convertView, int listPosition, int viewType) {
    }

    protected int getItemViewType(int listPosition) {
        return 0;
    }

    public void setItemList(ArrayList<T> itemList) {
        this.itemList = itemList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int viewType = getItemViewType(position);
        View view = inflateView(viewType, container, position);
        bindView(view, position, viewType);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
