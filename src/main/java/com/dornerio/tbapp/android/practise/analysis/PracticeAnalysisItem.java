/*
 * Gives every row of the practice analysis list a view type, a section and a numeric sort key. It
 * also supplies one shared SortedList callback that orders rows by that key. The key joins the
 * section position and the row position, each padded to three digits, so rows sort by section
 * first and then by position within the section.
 */
package com.dornerio.tbapp.android.practise.analysis;

import androidx.recyclerview.widget.SortedList;

import com.dornerio.tbapp.android.practise.analysis.PracticeAnalysisRecyclerAdapter.AnalysisSection;
import com.dornerio.tbapp.android.practise.analysis.PracticeAnalysisRecyclerAdapter.ViewType;

/**
 * Base structure of each element in the practice analysis list
 */
public class PracticeAnalysisItem {

    public ViewType viewType;

    // key for sorting the elements, built from the section position and the item position
    public int sortKey;

    // analysis section, one of {@link AnalysisSection}
    public AnalysisSection section;

    private static SortedList.Callback<PracticeAnalysisItem> comparator;

    public PracticeAnalysisItem(AnalysisSection section, ViewType viewType, int position) {
        this.viewType = viewType;
        this.section = section;

        // set the unique sort key for sections and their position
        this.sortKey = Integer.parseInt(this.padPosition(section.position) + this.padPosition(position));
    }

    private static void createComparator() {
        comparator = new SortedList.Callback<PracticeAnalysisItem>() {

            @Override
            public boolean areContentsTheSame(PracticeAnalysisItem item1, PracticeAnalysisItem item2) {
                return item1.equals(item2);
            }

            @Override
            public int compare(PracticeAnalysisItem item1, PracticeAnalysisItem item2) {
                // Subtracting the keys gives the negative, zero or positive result that SortedList
                // expects.
                return item1.sortKey - item2.sortKey;
            }

            @Override
            public void onChanged(int position, int count) {
            }

            @Override
            public boolean areItemsTheSame(PracticeAnalysisItem item1, PracticeAnalysisItem item2) {
                return false;
            }

            @Override
            public void onInserted(int position, int count) {
            }

            @Override
            public void onRemoved(int position, int count) {
            }

            @Override
            public void onMoved(int position, int count) {
            }
        };
    }

    /**
     * Creates the callback on first use and returns that same instance afterwards, so every list
     * using it gets the same ordering.
     */
    public static SortedList.Callback<PracticeAnalysisItem> getComparator() {
        if (comparator == null) {
            createComparator();
        }
        return comparator;
    }

    /**
     * Left-pads with zeros to three digits: 7 becomes "007", 42 becomes "042", and 123 or more is
     * returned as is.
     */
    private String padPosition(int position) {
        if (position < 100) {
            if (position < 10) {
                return "00" + position;
            } else {
                return "0" + position;
            }
        } else {
            return "" + position;
        }
    }

}
