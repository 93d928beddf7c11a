package com.dornerio.tbapp.models.misc;

import com.google.gson.annotations.SerializedName;

/** A target group (a family of exams) a test or test-to-take is tagged with. */
public class TargetGroup {

    @SerializedName("_id")
    public String id;

    @SerializedName("title")
    public String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
