/*
 * Represents a header row in the practice analysis list and adds nothing beyond the section, view
 * type and sort key that the base class sets.
 */
package com.dornerio.tbapp.android.practise.analysis;

import com.dornerio.tbapp.android.practise.analysis.PracticeAnalysisRecyclerAdapter.AnalysisSection;
import com.dornerio.tbapp.android.practise.analysis.PracticeAnalysisRecyclerAdapter.ViewType;

/**
 * Class to define a single header title.
 */
public class AnalysisHeaderItem extends PracticeAnalysisItem {

    public AnalysisHeaderItem(AnalysisSection section, ViewType viewType, int position) {
        super(section, viewType, position);
    }
}
