package com.dornerio.tbapp.models.misc;

import com.google.gson.annotations.SerializedName;

/**
 * A course (exam) the student is enrolled in or interested in.
 */
public class Course {

    @SerializedName("_id")
    public String id;

    public boolean isInactive;
}
