/*
 * Shows a ViewPager's pages as a horizontal strip of tabs and draws a small downward triangle
 * under the selected tab. The strip stays empty until setViewPager is called; that call registers
 * the PageChangeListener and lets TabAdapter read the tab count and titles from the pager's
 * adapter. When a page is selected, scrollOffset is reset and every tab is rebound. Binding
 * decides selectedTab, which both scrollToTab and draw read. While the pager is dragged,
 * onPageScrolled shifts the strip by a fraction of the tab width and keeps that shift in
 * scrollOffset so the triangle follows, except during the settle after a tab click, which
 * tabClicked marks.
 */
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

public class RecyclableTabs extends RecyclerView {
    private CustomDurationViewPager viewPager;
    private TabAdapter adapter;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * The view of the tab bound as the pager's current item; it is null until such a tab is bound.
     */
    private View selectedTab;
    private int indicatorColor;
    /**
     * Set in computeTabWidth; scrollToTab places the selected tab's left edge this many pixels
     * from the strip's start, less the offset.
     */
    private int tabWidth;

    private Paint indicatorPaint;
    /**
     * Five dp in pixels; it is the triangle's height and half its base width.
     */
    private int indicatorSize = (int) (5 * getResources().getDisplayMetrics().density);
    private TabCustomizer customLayout;
    /**
     * Pixel shift from the last onPageScrolled, added to the triangle's x; onPageSelected resets
     * it to 0.
     */
    private int scrollOffset;
    private int currentPage;
    /**
     * True after a tab click that changes the page, until onPageScrolled reports the pager's
     * current item.
     */
    private boolean tabClicked;

    public RecyclableTabs(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // A default listener, so setViewPager has one to register even when
        // setOnPageChangeListener was never called.
        pageChangeListener = new PageChangeListener();

        indicatorColor = ThemeUtils.getColor(getContext(), R.attr.color_tabsBackground);
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        indicatorPaint.setColor(indicatorColor);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);

        adapter = new TabAdapter();
        setAdapter(adapter);

        computeTabWidth();
    }

    /**
     * dx is selectedTab.getLeft() + offset - tabWidth - getScrollX(). With left 500, offset 0,
     * tabWidth 700 and scrollX 0, dx is -200, which moves the tab right so its left edge is at
     * 700. Nothing moves before a selected tab is bound.
     */
    public void scrollToTab(final int position, int offset) {
        if(selectedTab != null)
            scrollBy(selectedTab.getLeft() + offset - tabWidth - getScrollX(),0);
    }

    protected void computeTabWidth() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        float screenWidthDp = screenWidth / density;
        // Takes 300/384 of the width in dp and adds 24 dp. For 1080 px at density 3 that is 360
        // dp, 281.25 + 24, truncated to 305 dp, or 915 px.
        int tabSize = (int) (screenWidthDp * 300 / 384 + 24);
        tabWidth = (int) (tabSize * getResources().getDisplayMetrics().density);
    }

    // Draws a small triangular indicator below the selected tab.
    @Override
    public void draw(Canvas canvas) {
        // The children are drawn first, so the triangle lies on top of them.
        super.draw(canvas);

        if (selectedTab == null) return;

        int startOffset = scrollOffset + selectedTab.getLeft();
        int endOffset = scrollOffset + selectedTab.getRight();
        int cutOffValue = indicatorSize * 2;
        int height = canvas.getHeight();
        // The apex sits on the bottom edge and the base lies indicatorSize above it, so the
        // triangle points down.
        int yOffset = height - indicatorSize;

        Path indicatorPath = new Path();
        // With left 100, right 300 and indicatorSize 10, the base runs from x 190 to 210 and the
        // apex is at 200; integer division rounds odd sums down.
        indicatorPath.moveTo((startOffset+endOffset-cutOffValue)/2,yOffset);
        indicatorPath.lineTo((startOffset+endOffset)/2,height);
        indicatorPath.lineTo((startOffset+endOffset+cutOffValue)/2,yOffset);
        indicatorPath.lineTo((startOffset+endOffset-cutOffValue)/2,yOffset);
        indicatorPath.close();
        canvas.drawPath(indicatorPath,indicatorPaint);
    }

    public ViewPager.OnPageChangeListener getOnPageChangeListener() {
        return pageChangeListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager != null) {
            // Realigns the strip to the selected tab once attached; this does nothing while
            // selectedTab is null.
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    /**
     * Read whenever tabs are inflated and bound; nothing is refreshed here, so existing tabs
     * change only when they are rebound or recreated.
     */
    public void setCustomLayout(TabCustomizer customLayout) {
        this.customLayout = customLayout;
    }

    public void setOnPageChangeListener(PageChangeListener onPageChangeListener) {
        if (onPageChangeListener == null) {
            // A null argument falls back to a fresh listener with empty hooks, so the stored
            // listener is never null.
            onPageChangeListener = new PageChangeListener();
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
            // Without a pager the listener is only stored, and setViewPager registers it later.
            viewPager.addOnPageChangeListener(onPageChangeListener);
        }
        this.pageChangeListener = onPageChangeListener;
    }

    public void setViewPager(CustomDurationViewPager viewPager) {
        this.viewPager = viewPager;
        // Removing the listener first keeps a second call with the same pager from registering it
        // twice.
        this.viewPager.removeOnPageChangeListener(pageChangeListener);
        this.viewPager.addOnPageChangeListener(pageChangeListener);
        adapter.notifyDataSetChanged();
    }

    /**
     * getLayoutRes supplies the layout for every tab inflation; isCustomTab runs on each bind and,
     * when it returns true, leaves the title text unset.
     */
    public interface TabCustomizer {
        public int getLayoutRes();
        public boolean isCustomTab(View itemView, int position);
    }

    /**
     * The final callbacks update the strip's state and then call the empty notify hooks, which
     * subclasses can override to observe page changes.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        int scrollState = ViewPager.SCROLL_STATE_IDLE;

        @Override
        public final void onPageScrollStateChanged(final int state) {
            scrollState = state;
            notifyScrollState(state);
        }

        public void notifyScrollState(int state) {
        }

        @Override
        public final void onPageScrolled(final int position, float positionOffset, final int positionOffsetPixels) {
            if (tabClicked && scrollState == ViewPager.SCROLL_STATE_SETTLING) {
                // The flag stays set until a callback reports the pager's current item, so the
                // strip does not follow intermediate pages while the smooth scroll from
                // onPageSelected runs.
                tabClicked = position != viewPager.getCurrentItem();
                return;
            }

            // Distance in pages from the current item. With current item 2, dragging halfway
            // toward 3 gives 2 - 2 + 0.5 = 0.5; toward 1, position 1 with offset 0.7 gives -0.3.
            float itemOffset = position - viewPager.getCurrentItem() + positionOffset;
            int itemsCount = viewPager.getAdapter().getCount();
            if (itemsCount == 0 || position < 0 || position >= itemsCount) return;

            // A 900 px tab at itemOffset 0.5 shifts the strip 450 px, and the same value offsets
            // the triangle in draw.
            int scrollBy = selectedTab != null ? (int) (selectedTab.getWidth() * itemOffset) : 0;
            scrollToTab(position, scrollBy);
            scrollOffset = scrollBy;

            notifyScrolled(position, itemOffset, positionOffsetPixels);

        }

        public void notifyScrolled(int position, float itemOffset, int positionOffsetPixels) {
        }

        @Override
        public final void onPageSelected(final int position) {
            currentPage = position;
            // Reset to 0 so the triangle sits under the newly selected tab, which the rebind below
            // picks out.
            scrollOffset = 0;
            notifySelected(position);
            smoothScrollToPosition(position);
            adapter.notifyDataSetChanged();
        }

        public void notifySelected(int position) {
        }

    }

    public class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabViewHolder> {

        /**
         * The layout must hold a TextView with id tab_title, which TabViewHolder looks up.
         */
        final int defaultLayoutRes = com.dornerio.tbapp.R.layout.default_tab;

        @Override
        public final int getItemCount() {
            // There are zero tabs until a pager with an adapter is set.
            if(viewPager == null) return 0;
            else if(viewPager.getAdapter() == null) return 0;
            else return viewPager.getAdapter().getCount();
        }

        public int getItemLayout() {
            return customLayout == null ? defaultLayoutRes : customLayout.getLayoutRes();
        }

        @Override
        public final void onBindViewHolder(TabViewHolder holder, int position) {
            holder.bind(position);
        }

        @Override
        public final TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new TabViewHolder(inflater.inflate(getItemLayout(), parent, false));
        }

        class TabViewHolder extends RecyclerView.ViewHolder implements OnClickListener {
            /**
             * Saved at bind time so a click can select that page.
             */
            int position;
            TextView titleView;

            TabViewHolder(View itemView) {
                super(itemView);
                // A layout without tab_title leaves this null; bind touches it only when
                // isCustomTab returns false.
                titleView = (TextView) itemView.findViewById(com.dornerio.tbapp.R.id.tab_title);
            }

            void bind(int position){
                CharSequence title = viewPager.getAdapter().getPageTitle(position);
                this.position = position;
                boolean isCustomTab = customLayout != null && customLayout.isCustomTab(this.itemView, position);
                itemView.setOnClickListener(this);
                if(!isCustomTab) titleView.setText(title);
                // Holders are recycled, so if the view held as selectedTab is rebound to another
                // page, the reference is cleared and draw and scrollToTab do not use a stale tab.
                itemView.setSelected(this.position == viewPager.getCurrentItem());
                if(itemView.isSelected()) selectedTab = itemView;
                else if(selectedTab!=null && itemView.equals(selectedTab)) selectedTab = null;
            }

            @Override
            public void onClick(View v) {
                // Checked before setCurrentItem, since afterwards the current item equals
                // position.
                boolean changing = position != viewPager.getCurrentItem();
                viewPager.setCurrentItem(position);
                // Set after setCurrentItem so the settle phase of this change is skipped in
                // onPageScrolled. Tapping the tab that is already selected changes no page.
                if (changing) tabClicked = true;
            }
        }
    }

    /** Gives the state of the question behind a tab, or null when there is none. */
    public interface TabStateProvider {
        com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionState getTabState(int position);
    }

    /**
     * Tabs of the default layout that keep their page titles, each drawn in the circle of its
     * question's state (the practice screen's question strip).
     */
    public void setCustomLayout(final TabStateProvider stateProvider) {
        // Wraps the provider in a customizer that uses the default layout.
        setCustomLayout(new TabCustomizer() {
            @Override
            public int getLayoutRes() {
                return com.dornerio.tbapp.R.layout.default_tab;
            }

            @Override
            public boolean isCustomTab(View itemView, int position) {
                TextView title = (TextView) itemView.findViewById(com.dornerio.tbapp.R.id.tab_title);
                // Runs on each bind, before bind sets the title text; returning false below keeps
                // bind setting that text.
                app.practice.binding.QuestionCircleBinder.bindStateCircle(
                        itemView.getContext(), title, stateProvider.getTabState(position));
                return false;
            }
        });
    }
}
