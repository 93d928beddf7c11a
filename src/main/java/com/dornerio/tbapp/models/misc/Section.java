package com.dornerio.tbapp.models.misc;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** One section of a test to take. */
public class Section {

    @SerializedName("title")
    public String title;

    @SerializedName("questions")
    public TestQuestion[] questions;

    @SerializedName("qCount")
    public int qCount;

    /** The section's own time in seconds, when sections are timed separately. */
    @SerializedName("time")
    public int time;

    /** How many of the section's questions may be attempted, when some are optional. */
    @SerializedName("maxAttemptableCount")
    public int maxAttemptableCount;

    @SerializedName("hasOptionalQuestions")
    public boolean hasOptionalQuestions;

    @SerializedName("instructions")
    public ArrayList<String> instructions;
}
