package com.dornerio.tbapp.models.misc;

import com.google.gson.annotations.SerializedName;

/** A test or quiz as listed by the server; type "test" marks a test, other types a nested bundle. */
public class Test extends ProductInside {

    @SerializedName("_id")
    public String id;

    @SerializedName("title")
    public String title;

    @SerializedName("type")
    public String type;

    /** Whether an attempt of this test was started and can be continued. */
    @SerializedName("resumable")
    public boolean resumable;

    @SerializedName("specificExams")
    public TestSpecificExam[] specificExams;

    /** The id of the quiz category (subject) the test belongs to. */
    @SerializedName("category")
    public String category;

    /** The category object for category, filled in on the device from the list it came in. */
    public transient TestCategory categoryObject;

    /** The attempt position as the server stores it: "s~SECTION~q~QUESTION", both 1-based. */
    public static String encodeCurrentQuestion(int sectionPosition, int questionPosition) {
        return "s~" + sectionPosition + "~q~" + questionPosition;
    }
}
