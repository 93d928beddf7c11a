/*
 * Holds the data for one breakdown card in the practice analysis list (its rows, a title and a
 * total text), which BreakdownViewHolder reads to draw the rows and the donut chart.
 */
package com.dornerio.tbapp.android.practise.analysis;

import android.view.View;

public class BreakdownSection extends PracticeAnalysisItem {

    /**
     * Shown in array order; BreakdownViewHolder.bind needs at least one item.
     */
    BreakdownItem[] items;
    public String totalText;
    public String title;

    public BreakdownSection(PracticeAnalysisRecyclerAdapter.AnalysisSection section, PracticeAnalysisRecyclerAdapter.ViewType viewType, int id) {
        super(section, viewType, id);
    }

    public void setData(BreakdownItem[] items, String totalText, String title) {
        this.items = items;
        this.totalText = totalText;
        this.title = title;
    }

    /**
     * value sets the row's donut share, color is a color resource id, and a non-null clickListener
     * makes the row tappable and shows its arrow.
     */
    public static class BreakdownItem {
        public String label, countText;
        public double value;
        public int color;
        public View.OnClickListener clickListener;

        /**
         * Leaves value at 0 and countText null, so the row takes no share of the donut.
         */
        public BreakdownItem(String label, int colorRes) {
            this.label = label;
            this.color = colorRes;
        }

        public void setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        public BreakdownItem(String label, int colorRes, int value, String countText) {
            this.label = label;
            this.color = colorRes;
            this.value = value;
            this.countText = countText;
        }
    }
}
