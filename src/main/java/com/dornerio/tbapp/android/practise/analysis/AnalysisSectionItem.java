package com.dornerio.tbapp.android.practise.analysis;

import com.dornerio.tbapp.android.practise.analysis.PracticeAnalysisRecyclerAdapter.AnalysisSection;
import com.dornerio.tbapp.android.practise.analysis.PracticeAnalysisRecyclerAdapter.ViewType;
import com.dornerio.tbapp.models.misc.PracticeSection;
import com.dornerio.tbapp.models.misc.PracticeStat;

import java.util.ArrayList;

/**
 * Class to define a single list item for all {@link PracticeSection} details for a {@link PracticeStat}
 */
public class AnalysisSectionItem extends PracticeAnalysisItem {

    public ArrayList<PracticeSection> sections;
    public PracticeStat stat;

    public AnalysisSectionItem(AnalysisSection section, ViewType viewType, int position) {
        super(section, viewType, position);
    }

    /**
     * Calculate the total number of questions in all sections
     */
    public int getTotalQuestions() {
        // Throws if sections is null, so setSectionsAndStat must be called first; an empty list
        // gives 0.
        int count = 0;
        for (PracticeSection section : sections) {
            count += section.qcount;
        }
        return count;
    }

    /**
     * Sets the associated elements and linked objects for the current section list
     */
    public void setSectionsAndStat(ArrayList<PracticeSection> sections, PracticeStat stat) {
        // Keeps the caller's list, so later changes to that list show up in getTotalQuestions.
        this.sections = sections;
        this.stat = stat;
    }
}
