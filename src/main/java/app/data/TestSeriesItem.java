/*
 * Holds one test series for display and ordering. Equality and hash code depend on the id alone.
 * The natural order puts series with real start times newest first and falls back to rank. Two
 * label helpers turn the test counts into localized strings.
 */
package app.data;

import android.content.Context;

import com.dornerio.tbapp.general.Common;
import com.dornerio.tbapp.resource_module.R;

public class TestSeriesItem implements Comparable<TestSeriesItem> {
    public String id;
    public String name;
    public String subject;
    public int liveTestCount;
    public int completedTests;
    public int totalTests;
    public int rank;
    public String startTime;

    /**
     * A start time equal to the fixed placeholder value, or an empty one, counts as not set; then
     * rank decides, lower first. When both times are set the later start sorts first, because the
     * date comparison is negated.
     */
    @Override
    public int compareTo(TestSeriesItem other) {
        // If both start times exist and valid, sort by them, else sort by rank
        if (startTime.equalsIgnoreCase("0001-01-01T00:00:00Z") ||
                other.startTime.equalsIgnoreCase("0001-01-01T00:00:00Z") ||
                startTime.equalsIgnoreCase("") ||
                other.startTime.equalsIgnoreCase("")) {
            // Equal ranks return 0, so ties compare as equal.
            return Integer.compare(rank, other.rank);
        }

        return -Common.parseDate(startTime).compareTo(Common.parseDate(other.startTime));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TestSeriesItem)) {
            return false;
        }

        TestSeriesItem other = (TestSeriesItem) o;
        return id.equals(other.id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    public String getId() {
        return id;
    }

    public String testsLabel(Context context) {
        if (liveTestCount == 0) {
            // The count with a test or tests label.
            return totalTests + (totalTests == 1 ? context.getString(R.string.space_tests) : context.getString(R.string.space_test));
        }

        // Example: 2 live tests out of 10 gives "2 / 10" followed by the test label.
        return liveTestCount + " / " + totalTests + context.getString(R.string.space_test);
    }

    public String dalbeNexLabel(Context context) {
        if (completedTests == 0) {
            return "";
        }

        return completedTests + (completedTests == 1 ? context.getString(R.string.space_free_live_test) : context.getString(R.string.space_free_live_tests));
    }
}
