/*
 * Abstract base for analysis sections, built from a helper analysis section together with an index
 * and a size that the constructor receives.
 */
package app.analysis.section;

import androidx.annotation.NonNull;

import com.dornerio.tbapp.test.analysis.analysis.TestAnalysisHelper;

public abstract class BaseAnalysisSection {

    public BaseAnalysisSection(
            @NonNull TestAnalysisHelper.AnalysisSection section,
            int index, int size
    ) {
        int position = section.position;
    }
}
