/*
 * Plain mutable holder with no logic: every getter returns its field as stored and every setter
 * overwrites it, so whoever fills a section must keep its counts, indices and lists consistent.
 * Numbers start at 0, the flag at false, name at "" and the three lists empty.
 */
package com.dornerio.tbapp.models.tests.attempt;

import java.util.ArrayList;
import java.util.List;

/**
 * One section of a test being attempted: its number and name, its question count and the indices of its first, last and last visited questions, its duration, how many of its questions may be attempted when some are optional, and the questions attempted, left unattempted and marked for review.
 */
public class GenericSectionDetails {

    private int sectionNumber;
    private String name = "";
    private int totalQuestions;
    /**
     * All three indices default to 0, so a section that was never set up points at index 0 rather
     * than at nothing.
     */
    private int firstQuestionIndex;
    private int lastQuestionIndex;
    private int lastVisitedQuestionIndex;
    private int duration;
    private boolean hasOptionalQuestions;
    /**
     * Stays 0 until set; nothing here ties it to hasOptionalQuestions or totalQuestions.
     */
    private int maxAttemptableCount;
    /**
     * Created empty so the getters do not return null unless a setter is handed null.
     */
    private ArrayList<String> attemptedList = new ArrayList<>();
    private ArrayList<String> unattemptedList = new ArrayList<>();
    private ArrayList<String> markedForReviewList = new ArrayList<>();

    public int getSectionNumber() {
        return sectionNumber;
    }

    public void setSectionNumber(int sectionNumber) {
        this.sectionNumber = sectionNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTotalQuestions() {
        return totalQuestions;
    }

    public void setTotalQuestions(int totalQuestions) {
        this.totalQuestions = totalQuestions;
    }

    public int getFirstQuestionIndex() {
        return firstQuestionIndex;
    }

    public void setFirstQuestionIndex(int firstQuestionIndex) {
        this.firstQuestionIndex = firstQuestionIndex;
    }

    public int getLastQuestionIndex() {
        return lastQuestionIndex;
    }

    public void setLastQuestionIndex(int lastQuestionIndex) {
        this.lastQuestionIndex = lastQuestionIndex;
    }

    public int getLastVisitedQuestionIndex() {
        return lastVisitedQuestionIndex;
    }

    public void setLastVisitedQuestionIndex(int lastVisitedQuestionIndex) {
        this.lastVisitedQuestionIndex = lastVisitedQuestionIndex;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Named getHasOptionalQuestions rather than isX, so Kotlin sees this property as
     * hasOptionalQuestions.
     */
    public boolean getHasOptionalQuestions() {
        return hasOptionalQuestions;
    }

    public void setHasOptionalQuestions(boolean hasOptionalQuestions) {
        this.hasOptionalQuestions = hasOptionalQuestions;
    }

    public int getMaxAttemptableCount() {
        return maxAttemptableCount;
    }

    public void setMaxAttemptableCount(int maxAttemptableCount) {
        this.maxAttemptableCount = maxAttemptableCount;
    }

    /**
     * Returns the live list, not a copy: adding or removing an id here changes this section's
     * state directly.
     */
    public ArrayList<String> getAttemptedList() {
        return attemptedList;
    }

    /**
     * Keeps the given list itself, so later changes the caller makes to it show up here; the other
     * two list setters do the same.
     */
    public void setAttemptedList(ArrayList<String> attemptedList) {
        this.attemptedList = attemptedList;
    }

    public ArrayList<String> getUnattemptedList() {
        return unattemptedList;
    }

    public void setUnattemptedList(ArrayList<String> unattemptedList) {
        this.unattemptedList = unattemptedList;
    }

    public ArrayList<String> getMarkedForReviewList() {
        return markedForReviewList;
    }

    public void setMarkedForReviewList(ArrayList<String> markedForReviewList) {
        this.markedForReviewList = markedForReviewList;
    }
}
