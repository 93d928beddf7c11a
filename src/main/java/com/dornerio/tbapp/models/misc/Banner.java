package com.dornerio.tbapp.models.misc;

import com.google.gson.annotations.SerializedName;

/**
 * The dashboard's text banner, posted on the EventBus: its text and the courses (exams) it is
 * meant for. The dashboard hides it for an exam it does not name.
 */
public class Banner {

    @SerializedName("title")
    public Text title;

    public static class Text {
        @SerializedName("text")
        public String text;

        @SerializedName("courseIds")
        public String[] courseIds;
    }
}
