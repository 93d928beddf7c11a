package com.dornerio.tbapp.models.misc;

import com.google.gson.annotations.SerializedName;

/**
 * A list of quizzes with the categories they are grouped by and the server time (seconds) the
 * list was made at.
 */
public class Tests {

    @SerializedName("quizzes")
    public Test[] quizzes;

    @SerializedName("categories")
    public TestCategory[] categories;

    @SerializedName("current_time")
    public long current_time;

    /** The category with that id, or null. */
    public TestCategory getCategory(String id) {
        if (categories == null || id == null) return null;
        for (TestCategory category : categories) {
            if (id.equals(category._id)) return category;
        }
        return null;
    }
}
