/*
 * Concrete analysis section that adds no behaviour of its own and passes the section, its index
 * and the size straight to BaseAnalysisSection.
 */
package app.analysis.section;

import androidx.annotation.NonNull;

import com.dornerio.tbapp.test.analysis.analysis.TestAnalysisHelper;

public class AnalysisSectionImpl extends BaseAnalysisSection {

    public AnalysisSectionImpl(
            @NonNull TestAnalysisHelper.AnalysisSection section,
            int index, int size
    ) {
        super(section, index, size);
    }
}
