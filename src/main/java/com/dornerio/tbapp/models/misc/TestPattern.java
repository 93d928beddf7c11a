package com.dornerio.tbapp.models.misc;

import com.google.gson.annotations.SerializedName;

/** The pattern of a test: its duration in minutes. */
public class TestPattern {

    @SerializedName("time")
    public int time;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
