/*
 * Gson model of one suggested test, read only through getters: the series id, the resumable flag
 * and the test's details. Equality covers all three fields.
 */
package com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.suggestedTestsResponse;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest;

import java.util.Objects;

/** The suggested next test of a test series; also a list item of the sections screen. */
@Keep
public class SuggestedTests {

    @SerializedName("testSeriesId")
    private String testSeriesId;

    /**
     * Maps the JSON key isResumbleTest; a missing key leaves false.
     */
    @SerializedName("isResumbleTest")
    private boolean isResumbleTest;

    @SerializedName("testDetails")
    private TestSeriesSectionTest testSeriesSectionTest;

    public String getTestSeriesId() {
        return testSeriesId;
    }

    public boolean isResumbleTest() {
        return isResumbleTest;
    }

    public TestSeriesSectionTest getTestSeriesSectionTest() {
        return testSeriesSectionTest;
    }

    /**
     * Classes must match exactly, so a subclass instance is never equal; Objects.equals lets
     * either object field be null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SuggestedTests that = (SuggestedTests) o;
        return isResumbleTest == that.isResumbleTest
                && Objects.equals(testSeriesId, that.testSeriesId)
                && Objects.equals(testSeriesSectionTest, that.testSeriesSectionTest);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal instances hash alike.
        return Objects.hash(testSeriesId, isResumbleTest, testSeriesSectionTest);
    }
}
