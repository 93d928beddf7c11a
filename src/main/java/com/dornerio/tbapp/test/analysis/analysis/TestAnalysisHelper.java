package com.dornerio.tbapp.test.analysis.analysis;

/**
 * The sections of an analysis screen's list.
 */
public class TestAnalysisHelper {

    public enum AnalysisSection {
        /** The "rate this" section at the end of the analysis. */
        RATING(0);

        /** The section's place among the analysis sections. */
        public int position;

        AnalysisSection(int position) {
            this.position = position;
        }
    }
}
