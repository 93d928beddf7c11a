/*
 * bind fills the card at most once per BreakdownSection object: the view's tag holds the last
 * bound section, and binding the same object again is skipped. Rows are inflated in order with
 * dividers between them, then the title and total are set and the donut is redrawn from the row
 * values.
 */
package com.dornerio.tbapp.android.practise.analysis;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.customviews.DonutChart;

// Shows the breakdown rows of a section together with a donut chart of their values
public class BreakdownViewHolder extends RecyclerView.ViewHolder {

    ViewGroup itemsContainer;
    DonutChart donutChart;
    TextView totalLabel, totalValue;

    public BreakdownViewHolder(View itemView) {
        super(itemView);

        itemsContainer = (ViewGroup) itemView.findViewById(R.id.practice_analysis_breakdown_items_container);
        donutChart = (DonutChart) itemView.findViewById(R.id.practice_analysis_donut_graph);
        totalLabel = (TextView) itemView.findViewById(R.id.practice_analysis_breakdown_item_total_text);
        totalValue = (TextView) itemView.findViewById(R.id.practice_analysis_breakdown_item_total);
    }

    private void addDivider() {
        // Inflates the divider straight into the container, so it lands after the row just added.
        View.inflate(itemView.getContext(), com.dornerio.tbapp.ui.R.layout.list_divider, itemsContainer);
    }

    private void addBreakdownItem(BreakdownSection.BreakdownItem item) {
        // The row is inflated without a parent and appended at the end of the container; its
        // circle gets a 4 px stroke in the row's color.
        View view = View.inflate(itemView.getContext(), R.layout.list_item_practice_analysis_breakdown_item, null);
        TextView itemText = view.findViewById(R.id.practice_analysis_breakdown_item_text);
        itemText.setText(item.label);
        TextView itemCount = view.findViewById(R.id.practice_analysis_breakdown_item_count);
        itemCount.setText(item.countText);
        GradientDrawable drawable = (GradientDrawable) view.findViewById(R.id.practice_analysis_breakdown_item_circle).getBackground();
        drawable.setStroke(4, ContextCompat.getColor(itemView.getContext(), item.color));
        // The arrow shows only on rows that have a click listener.
        if (item.clickListener == null) {
            view.findViewById(R.id.practice_analysis_breakdown_item_arrow).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.practice_analysis_breakdown_item_arrow).setVisibility(View.VISIBLE);
            view.setOnClickListener(item.clickListener);
        }
        itemsContainer.addView(view);
    }

    /**
     * Rows with a value above 0 get a share of the ring, with an 8-degree transparent gap after
     * each when there are two or more. Example: values 2, 1, 1 give 3 arcs, 336 available degrees
     * and sizes 168, 8, 84, 8, 84, 8. A single row takes all 360 degrees with no gap.
     */
    private void drawDonut(BreakdownSection.BreakdownItem[] items) {
        donutChart.clearSegments();
        int itemsWithValue = 0;
        int sumOfValues = 0;
        for (BreakdownSection.BreakdownItem item : items) {
            if (item.value > 0) itemsWithValue++;
            sumOfValues += item.value;
        }
        // With no positive values the ring is one gray segment, so an empty card still shows a
        // full circle.
        if (itemsWithValue == 0) {
            DonutChart.Segment emptySegment = new DonutChart.Segment(ContextCompat.getColor(itemView.getContext(), com.dornerio.tbapp.resource_module.R.color.bg_gray_primary), 1);
            donutChart.addSegment(emptySegment);
            return;
        }
        int arcSize = itemsWithValue == 1 ? 1 : itemsWithValue * 2;
        int[] colors = new int[itemsWithValue == 1 ? 1 : itemsWithValue * 2];
        int[] sizes = new int[itemsWithValue == 1 ? 1 : itemsWithValue * 2];
        int availableDegree = 360 - (itemsWithValue > 1 ? itemsWithValue * 8 : 0);
        int i = 0;
        for (BreakdownSection.BreakdownItem item : items) {
            if (item.value <= 0) continue;
            colors[i] = ContextCompat.getColor(itemView.getContext(), item.color);
            // Each share is truncated to whole degrees.
            sizes[i++] = (int) ((float) availableDegree * (float) item.value / sumOfValues);
            if (i < arcSize) {
                colors[i] = Color.TRANSPARENT;
                sizes[i++] = 8;
            }
        }
        for (i = 0; i < arcSize; i++) {
            DonutChart.Segment segment = new DonutChart.Segment(colors[i], sizes[i]);
            donutChart.addSegment(segment);
        }
    }

    public void bind(BreakdownSection data) {
        if (itemView.getTag() == data) return;

        itemView.setTag(data);
        itemsContainer.removeAllViews();
        // Every row except the last is followed by a divider, so no divider trails the list; an
        // empty items array would make the last-item index -1.
        for (int i = 0; i < data.items.length - 1; i++) {
            addBreakdownItem(data.items[i]);
            addDivider();
        }
        addBreakdownItem(data.items[data.items.length - 1]);

        totalLabel.setText(data.title);
        totalValue.setText(data.totalText);

        drawDonut(data.items);
    }
}
