/*
 * Carries a label, a value and a total for one summary row of the practice analysis list.
 * setSummary fills all three after construction; until then the label is null and both numbers are
 * zero.
 */
package com.dornerio.tbapp.android.practise.analysis;

import com.dornerio.tbapp.android.practise.analysis.PracticeAnalysisRecyclerAdapter.AnalysisSection;
import com.dornerio.tbapp.android.practise.analysis.PracticeAnalysisRecyclerAdapter.ViewType;

/**
 * Class to define a single summary item
 */
public class AnalysisSummaryItem extends PracticeAnalysisItem {

    String label;
    int value;
    int total;

    public AnalysisSummaryItem(AnalysisSection section, ViewType viewType, int position) {
        super(section, viewType, position);
    }

    public void setSummary(String label, int value, int total) {
        this.label = label;
        this.value = value;
        this.total = total;
    }
}
