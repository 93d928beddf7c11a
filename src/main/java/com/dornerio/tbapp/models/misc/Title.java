package com.dornerio.tbapp.models.misc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One title of a target, as stored in the student's target info.
 */
public class Title {

    @Expose
    @SerializedName("value")
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
