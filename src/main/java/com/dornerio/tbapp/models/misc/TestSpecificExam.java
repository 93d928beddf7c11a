package com.dornerio.tbapp.models.misc;

import com.google.gson.annotations.SerializedName;

/**
 * An exam a test or quiz is meant for, as listed on the test.
 */
public class TestSpecificExam {

    @SerializedName("name")
    public String name;

    @SerializedName("_id")
    public String id;
}
