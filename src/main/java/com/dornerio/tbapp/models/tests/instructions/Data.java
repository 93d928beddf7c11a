/*
 * Gson fills these public fields from the instruction reply by their SerializedName keys. The
 * boxed fields, such as Double and Boolean, stay null when a key is absent, while live is a
 * primitive that stays false.
 */
package com.dornerio.tbapp.models.tests.instructions;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The instruction page of a test, with only the fields the instruction query asks for. live is
 * the quiz overview's isLive; the instructions screen works it out from startTime.
 */
@Keep
public class Data {

    @SerializedName("title")
    public String title;

    /**
     * A Double, so a fractional value in the reply is kept. It is null when the key is absent.
     */
    @SerializedName("duration")
    public Double duration;

    @SerializedName("instructions")
    public List<Instruction> instructions;

    @SerializedName("languages")
    public List<String> languages;

    @SerializedName("sections")
    public List<Section> sections;

    @SerializedName("startTime")
    public String startTime;

    @SerializedName("endTime")
    public String endTime;

    @SerializedName("isASM")
    public Boolean isASM;

    @SerializedName("isScholarship")
    public Boolean isScholarship;

    @SerializedName("scholarshipId")
    public String scholarshipId;

    @SerializedName("containOptionalSections")
    public Boolean containOptionalSections;

    @SerializedName("optionalSections")
    public List<OptionalSection> optionalSections;

    @SerializedName("forceAndroidUpdate")
    public Boolean forceAndroidUpdate;

    /**
     * A primitive, so an absent or null isLive reads as false rather than null, unlike isASM and
     * the other Boolean fields.
     */
    @SerializedName("isLive")
    public boolean live;

    public List<String> getLanguages() {
        return languages;
    }

    public boolean isLive() {
        return live;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getScholarshipId() {
        return scholarshipId;
    }
}
