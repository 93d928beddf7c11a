/*
 * Holds one numeric value for the practice analysis list. The count is set through setCount after
 * construction, and the position arguments go to the base class to fix the row's sort order.
 */
package com.dornerio.tbapp.android.practise.analysis;

import com.dornerio.tbapp.android.practise.analysis.PracticeAnalysisRecyclerAdapter.AnalysisSection;
import com.dornerio.tbapp.android.practise.analysis.PracticeAnalysisRecyclerAdapter.ViewType;

/**
 * Class to define a single number element
 */
public class AnalysisCountItem extends PracticeAnalysisItem {

    public int count;

    public AnalysisCountItem(AnalysisSection section, ViewType viewType, int position) {
        super(section, viewType, position);
    }

    public void setCount(int count) {
        this.count = count;
    }
}
