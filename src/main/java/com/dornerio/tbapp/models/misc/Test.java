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

    /** The attempt position as the server stores it: "s~SECTION~q~QUESTION", both 1-based. */
    public static String encodeCurrentQuestion(int sectionPosition, int questionPosition) {
        return "s~" + sectionPosition + "~q~" + questionPosition;
    }
}
