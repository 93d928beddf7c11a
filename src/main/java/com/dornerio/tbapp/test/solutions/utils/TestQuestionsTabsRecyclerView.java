package com.dornerio.tbapp.test.solutions.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dornerio.tbapp.customviews.CytaNoQuestionsTabsRecyclerView;

/**
 * The test solutions screen's row of question tabs, one per page of its pager.
 */
public class TestQuestionsTabsRecyclerView extends CytaNoQuestionsTabsRecyclerView {

    /** Gives the layout of a tab and binds a tab to its question. */
    public interface TabLayoutProvider {
        int getTabLayoutId();

        /**
         * @return True if the tab has been bound; the default title is then not set.
         */
        boolean bindTab(View view, int index);
    }

    public TestQuestionsTabsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCustomLayout(final TabLayoutProvider provider) {
        setCustomLayout(new TabCustomLayout() {
            @Override
            public int getLayoutRes() {
                return provider.getTabLayoutId();
            }

            @Override
            public boolean onCustomizeTab(View tab, int position) {
                return provider.bindTab(tab, position);
            }
        });
    }
}
