/*
 * Mutable bean that Gson serialises as one value of QuestionResponseBody.responses; each private
 * field has a plain getter and setter.
 */
package com.dornerio.tbapp.models.tests.asm;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * One question's response in a sync or submit body: the marked option(s), whether it is marked
 * for review, the time spent in seconds, the language and the section it belongs to.
 */
@Keep
public class QuestionResponseDetails {

    /**
     * Public, unlike the other fields, so it can be set directly or through setBookmarked; both
     * write the same field.
     */
    @SerializedName("isBookmarked")
    public boolean bookmarked;

    /**
     * Starts as "" so a new response sends an empty option instead of leaving the key out.
     */
    @SerializedName("markedOption")
    private String markedOption = "";

    /**
     * Null until set, so by default Gson leaves this key out of the body.
     */
    @SerializedName("multiMarkedOptions")
    private String[] multiMarkedOptions;

    /**
     * Stays 0 until setTime is called, as sectionNumber does until setSectionNumber.
     */
    @SerializedName("time")
    private int time;

    @SerializedName("lang")
    private String lang;

    @SerializedName("sectionNumber")
    private int sectionNumber;

    public boolean isBookmarked() {
        return bookmarked;
    }

    public void setBookmarked(boolean bookmarked) {
        this.bookmarked = bookmarked;
    }

    public String getMarkedOption() {
        return markedOption;
    }

    public void setMarkedOption(String markedOption) {
        this.markedOption = markedOption;
    }

    public String[] getMultiMarkedOptions() {
        return multiMarkedOptions;
    }

    public void setMultiMarkedOptions(String[] multiMarkedOptions) {
        this.multiMarkedOptions = multiMarkedOptions;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public int getSectionNumber() {
        return sectionNumber;
    }

    public void setSectionNumber(int sectionNumber) {
        this.sectionNumber = sectionNumber;
    }
}
