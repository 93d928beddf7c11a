package com.dornerio.tbapp.models.misc;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** A test as it is taken: its sections with their questions, timing and language settings. */
public class TestToTake {

    @SerializedName("_id")
    public String _id;

    @SerializedName("title")
    public String title;

    /** The whole test's time in seconds. */
    @SerializedName("duration")
    public int duration;

    @SerializedName("sections")
    public Section[] sections;

    /** Whether all sections share one timer (else each section has its own time). */
    @SerializedName("sectionTimeSharedFlag")
    public boolean sectionTimeSharedFlag;

    @SerializedName("isSectionalSubmit")
    public Boolean isSectionalSubmit;

    @SerializedName("optionalQuesPresent")
    public Boolean optionalQuesPresent;

    @SerializedName("showCalculator")
    public Boolean showCalculator;

    @SerializedName("showNormalCalculator")
    public Boolean showNormalCalculator;

    /** The languages the test is offered in. */
    @SerializedName("languages")
    public ArrayList<String> languages;

    /** The second language of a bilingual test. */
    @SerializedName("lang")
    public String lang;

    @SerializedName("servesOn")
    public String servesOn;

    @SerializedName("courseId")
    public String courseId;

    @SerializedName("courseName")
    public String courseName;

    @SerializedName("target")
    public Target[] target;

    @SerializedName("targetGroup")
    public TargetGroup[] targetGroup;

    @SerializedName("targetSuperGroup")
    public SuperGroup[] targetSuperGroup;

    /** Whether the test comes in a second language besides English. */
    public boolean containsBothLanguages() {
        return lang != null && !lang.isEmpty();
    }
}
