package com.dornerio.tbapp.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dornerio.tbapp.resource_module.R;

import app.image.ThemeUtils;

/**
 * A ViewPager indicator whose tabs are RecyclerView items, one per page of the associated
 * ViewPager. The selected tab is marked with a small arrow drawn at the bottom edge.
 * For view customization, a TabCustomLayout implementation can be passed in via the
 * {@link #setCustomLayout} method.
 */
public class CytaNoQuestionsTabsRecyclerView extends RecyclerView {

    /**
     * An optional hook for customizing the tab layout.
     */
    public interface TabCustomLayout {

        /**
         * Gets a layout res that can be inflated to display a tab.
         *
         * @return The layout res. The layout should contain a TextView named "tab_title" for
         * setting the title of the tab.
         */
        int getLayoutRes();

        /**
         * Customize the tab layout by adding additional elements to it.
         *
         * @param tab      The tab layout for which additional elements may be added.
         * @param position The position of the tab.
         * @return True if the tab has been customized; the default title is then not set.
         */
        boolean onCustomizeTab(View tab, int position);
    }

    /**
     * The default OnPageChangeListener which drives scrolling of the tabs. Subclasses can
     * override the callbacks below to react to page changes.
     *
     * @see #setOnPageChangeListener(PageChangeListener)
     * @see #getOnPageChangeListener()
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        int scrollState = ViewPager.SCROLL_STATE_IDLE;

        /**
         * Receives a call when the scroll state of the ViewPager changes.
         *
         * @param state The new scroll state of the ViewPager.
         */
        public void onScrollStateChanged(int state) {

        }

        /**
         * Receives a call when a new page has been selected.
         *
         * @param position The position of the newly selected page.
         */
        public void onTabSelected(int position) {

        }

        /**
         * Receives a call as the ViewPager scrolls its content.
         *
         * @param position             The position of the currently displayed page.
         * @param positionOffset       The offset of the actually displayed tab compared to the
         *                             selected tab.
         * @param positionOffsetPixels The offset of the page in pixels.
         */
        public void onTabScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public final void onPageScrollStateChanged(int state) {
            this.scrollState = state;
            onScrollStateChanged(state);
        }

        @Override
        public final void onPageSelected(int position) {
            currentPosition = position;
            // The offset is reset so the arrow sits directly under the newly selected tab.
            scrollOffset = 0;
            onTabSelected(position);
            smoothScrollToPosition(position);
            // All tabs are rebound so that each item's selected state and selectedTab follow the
            // new page.
            adapter.notifyDataSetChanged();
        }

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            final boolean scrolling = scrollState == ViewPager.SCROLL_STATE_SETTLING;
            // While a tab click's scroll is settling, scroll callbacks are ignored until the pager
            // reports the clicked page as its position. Without this, the tabs would chase each
            // intermediate page.
            if (userClickPending && scrolling) {
                userClickPending = position != viewPager.getCurrentItem();
                return;
            }
            // This is the fraction of a page between the displayed position and the current item.
            // For example, position 2, current item 3 and positionOffset 0.4 give -0.6.
            float offset = position - viewPager.getCurrentItem() + positionOffset;
            // The pager must have an adapter by the time pages scroll.
            int pageCount = viewPager.getAdapter().getCount();
            // An empty pager or an out-of-range position is ignored, so nothing is scrolled or
            // drawn.
            if (pageCount == 0 || position < 0 || position >= pageCount) {
                return;
            }
            // This converts the page fraction into pixels using the selected tab's width. For
            // example, a 120 px tab at offset -0.6 gives -72. It is zero while no selected tab is
            // bound.
            int scrollOffset = selectedTab != null ? (int) (selectedTab.getWidth() * offset) : 0;
            scrollToTab(position, scrollOffset);
            // The offset is stored on the outer view so draw() moves the arrow together with the
            // scroll.
            CytaNoQuestionsTabsRecyclerView.this.scrollOffset = scrollOffset;
            onTabScrolled(position, offset, positionOffsetPixels);
        }
    }

    /**
     * Adapter that creates one tab per page of the associated ViewPager.
     */
    public class TabsAdapter extends RecyclerView.Adapter<TabsAdapter.TabViewHolder> {

        final int defaultLayoutRes = com.dornerio.tbapp.R.layout.default_tab;

        /**
         * Gets the layout to inflate.
         * @return The custom layout if one is set, otherwise the default tab layout.
         */
        public int getLayoutRes() {
            return customLayout == null ? defaultLayoutRes : customLayout.getLayoutRes();
        }

        /**
         * View holder for a single tab.
         */
        class TabViewHolder extends RecyclerView.ViewHolder implements OnClickListener {

            /**
             * The position of the tab that will handle the click. Updated on every bind.
             */
            int position;

            TextView titleView;

            /**
             * Gets the view holder.
             *
             * @param itemView The RecyclerView's tab item view.
             */
            TabViewHolder(final View itemView) {
                super(itemView);
                // Every tab layout, custom or default, is expected to contain a tab_title view.
                this.titleView = (TextView) itemView.findViewById(com.dornerio.tbapp.R.id.tab_title);
            }

            /**
             * Binds the page title and selection state to this tab. This function also allows
             * for customizing the view with TabCustomLayout.onCustomizeTab.
             * @param i The position of the tab in the ViewPager.
             */
            void bind(final int i) {
                final CharSequence title = viewPager.getAdapter().getPageTitle(i);
                this.position = i;
                // When the custom layout reports that it handled the tab, the default title is
                // left untouched.
                final boolean isCustom = customLayout != null
                        && customLayout.onCustomizeTab(itemView, i);
                itemView.setOnClickListener(this);
                if (!isCustom) {
                    titleView.setText(title);
                }
                // selectedTab must point at the view that is bound to the pager's current item. A
                // recycled view that was selected but is now bound elsewhere is cleared, so draw()
                // never uses a stale tab.
                itemView.setSelected(position == viewPager.getCurrentItem());
                if (itemView.isSelected()) {
                    selectedTab = itemView;
                } else if (selectedTab != null && itemView.equals(selectedTab)) {
                    selectedTab = null;
                }
            }

            @Override
            public void onClick(final View v) {
                viewPager.setCurrentItem(position);
                // Scroll callbacks during the resulting settle are skipped while this flag stays
                // set.
                userClickPending = true;
            }
        }

        @Override
        public final TabViewHolder onCreateViewHolder(final ViewGroup parent, final int position) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            int layoutRes = getLayoutRes();
            View view = inflater.inflate(layoutRes, parent, false);
            return new TabViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(final TabViewHolder holder, final int position) {
            holder.bind(position);
        }

        @Override
        public final int getItemCount() {
            // There are zero tabs until a pager with an adapter is attached.
            if (viewPager == null) return 0;
            if (viewPager.getAdapter() == null) return 0;
            return viewPager.getAdapter().getCount();
        }
    }


    /**
     * The associated ViewPager.
     */
    private CustomDurationViewPager viewPager;

    /**
     * Currently the listener for tab selection or change.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener;

    /**
     * Current position of the selected tab.
     */
    private int currentPosition;

    /**
     * Set to <code>true</code> if the page is changing via a direct click event.
     */
    private boolean userClickPending;

    private int tabCenterOffset;

    private int scrollOffset;

    /**
     * The view of the currently selected tab, if any.
     */
    private View selectedTab;

    private int indicatorColor;

    private int indicatorInset;

    private TabsAdapter adapter;

    private Paint indicatorPaint;

    private TabCustomLayout customLayout;

    public CytaNoQuestionsTabsRecyclerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // This is 5 dp in pixels, for example 10 px at density 2. The arrow is twice this wide and
        // this high.
        indicatorInset = (int) (getResources().getDisplayMetrics().density * 5);
        initView();
    }

    private void initView() {
        onPageChangeListener = new PageChangeListener();
        indicatorColor = ThemeUtils.getColorFromAttr(getContext(), R.attr.color_tabsBackground);
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        indicatorPaint.setColor(indicatorColor);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(linearLayoutManager);
        adapter = new TabsAdapter();
        setAdapter(adapter);
        computeTabCenterOffset();
    }

    public void scrollToTab(int position, int scrollOffset) {
        if (selectedTab == null) return;
        // This scrolls by the distance that places the selected tab's left edge, plus the scroll
        // offset, tabCenterOffset pixels from the view's left edge. With no bound selected tab it
        // does nothing.
        scrollBy(selectedTab.getLeft() + scrollOffset - tabCenterOffset - getScrollX(), 0);
    }

    protected void computeTabCenterOffset() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        // The width is converted to dp, and 300/384 of it plus 24 dp is taken. For example, 1080
        // px at density 2.625 gives 411.4 dp, so 321.4 + 24 = 345 dp after truncation, which is
        // 905 px.
        int extraPadding = (int) ((width / density) * 300 / 384 + 24);
        tabCenterOffset = (int) (extraPadding * getResources().getDisplayMetrics().density);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void draw(final Canvas canvas) {
        // The arrow is drawn after the children, so it stays on top of the tabs.
        super.draw(canvas);
        if (selectedTab == null) return;
        int left = selectedTab.getLeft() + this.scrollOffset;
        int right = selectedTab.getRight() + this.scrollOffset;
        int width = 2 * indicatorInset;
        int height = canvas.getHeight();
        int innerHeight = height - indicatorInset;
        Path arrowPath = new Path();
        // This draws a downward triangle centred under the selected tab with its tip on the bottom
        // edge. For example, left 100, right 300 and inset 10 give a base from 190 to 210 at
        // height - 10 and the tip at 200.
        arrowPath.moveTo((left + right - width) / 2, innerHeight);
        arrowPath.lineTo((left + right) / 2, height);
        arrowPath.lineTo((left + right + width) / 2, innerHeight);
        arrowPath.lineTo((left + right - width) / 2, innerHeight);
        arrowPath.close();
        canvas.drawPath(arrowPath, indicatorPaint);
    }

    /**
     * Gets the current OnPageChangeListener for this ViewPager.
     *
     * @return The OnPageChangeListener for this ViewPager.
     */
    public ViewPager.OnPageChangeListener getOnPageChangeListener() {
        return onPageChangeListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager != null) {
            // This re-aligns the selected tab after the view is reattached.
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    /**
     * Set the optional custom layout for this view.
     * @param customLayout The optional customization container.
     */
    public void setCustomLayout(TabCustomLayout customLayout) {
        this.customLayout = customLayout;
    }

    /**
     * Sets the listener that is registered on the ViewPager for page changes.
     * Passing in null installs a default listener, so this view keeps tracking the pages.
     *
     * @param listener A callback to execute when the viewpager changes pages.
     */
    public void setOnPageChangeListener(PageChangeListener listener) {
        // A null argument installs a fresh default listener, so the pager always has one driving
        // the tabs.
        if (listener == null) listener = new PageChangeListener();
        // Without a pager, the listener is only stored, and setViewPager registers it later.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(onPageChangeListener);
            viewPager.addOnPageChangeListener(listener);
        }
        onPageChangeListener = listener;
    }

    /**
     * Set the viewpager and link it with the tabs of this view.
     *
     * @param viewPager The ViewPager whose pages this view indicates.
     */
    public void setViewPager(final CustomDurationViewPager viewPager) {
        this.viewPager = viewPager;
        // The listener is removed before it is added, so calling this twice with the same pager
        // does not register it twice.
        viewPager.removeOnPageChangeListener(onPageChangeListener);
        viewPager.addOnPageChangeListener(onPageChangeListener);
        // The tabs are rebuilt for the new pager's page count.
        adapter.notifyDataSetChanged();
    }
}
