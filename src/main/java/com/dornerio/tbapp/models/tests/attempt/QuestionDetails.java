/*
 * Mutable holder for one question while a test is attempted. It has no logic, so each setter
 * overwrites its field and nothing keeps related fields in step. Strings start as "", numbers at
 * 0, flags at false and both lists empty.
 */
package com.dornerio.tbapp.models.tests.attempt;

import java.util.ArrayList;
import java.util.List;

/**
 * One question of a test being attempted: its kind, text, marks, number and position, the options or answer box shown for it, the student's responses, review mark and time spent.
 */
public class QuestionDetails {

    private String questionId = "";
    private int sectionNumber;
    private int questionNumber;
    private int questionIndex;
    private String formattedCurrentQuestion = "";
    private String questionValue = "";
    private String questionLang = "";
    private boolean subjectLang;
    /**
     * The kind flags are independent booleans; this class does not stop more than one from being
     * true, or all of them from being false.
     */
    private boolean isMCQ;
    private boolean isMAMCQ;
    private boolean isNumerical;
    private boolean isComp;
    /**
     * Both stay 0 until set; negMarks is stored as given, with no sign imposed here.
     */
    private float posMarks;
    private float negMarks;
    /**
     * Holds rows of any type, so readers must check each element's class before using it.
     */
    private List<Object> questionData = new ArrayList<>();
    private ArrayList<String> markedResponses = new ArrayList<>();
    /**
     * Bookmarked, marked for review and attempted are separate flags; setting one never changes
     * another, nor markedResponses.
     */
    private boolean isBookmarked;
    private boolean isMarkedForReview;
    private boolean isAttempted;
    /**
     * A long, unlike the int time in QuestionResponseDetails, so copying it there needs a
     * narrowing conversion.
     */
    private long elapsedTime;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public int getSectionNumber() {
        return sectionNumber;
    }

    public void setSectionNumber(int sectionNumber) {
        this.sectionNumber = sectionNumber;
    }

    public int getQuestionNumber() {
        return questionNumber;
    }

    public void setQuestionNumber(int questionNumber) {
        this.questionNumber = questionNumber;
    }

    public int getQuestionIndex() {
        return questionIndex;
    }

    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
    }

    public String getFormattedCurrentQuestion() {
        return formattedCurrentQuestion;
    }

    public void setFormattedCurrentQuestion(String formattedCurrentQuestion) {
        this.formattedCurrentQuestion = formattedCurrentQuestion;
    }

    public String getQuestionValue() {
        return questionValue;
    }

    public void setQuestionValue(String questionValue) {
        this.questionValue = questionValue;
    }

    public String getQuestionLang() {
        return questionLang;
    }

    public void setQuestionLang(String questionLang) {
        this.questionLang = questionLang;
    }

    /**
     * Named getSubjectLang, not isSubjectLang, so Kotlin sees this Boolean as subjectLang.
     */
    public boolean getSubjectLang() {
        return subjectLang;
    }

    public void setSubjectLang(boolean subjectLang) {
        this.subjectLang = subjectLang;
    }

    /**
     * Field, getter and setter follow the isX/setX pattern, so Kotlin code reads and writes this
     * as a property named isMCQ; isMAMCQ, isNumerical and isComp work the same way.
     */
    public boolean isMCQ() {
        return isMCQ;
    }

    public void setMCQ(boolean isMCQ) {
        this.isMCQ = isMCQ;
    }

    public boolean isMAMCQ() {
        return isMAMCQ;
    }

    public void setMAMCQ(boolean isMAMCQ) {
        this.isMAMCQ = isMAMCQ;
    }

    public boolean isNumerical() {
        return isNumerical;
    }

    public void setNumerical(boolean isNumerical) {
        this.isNumerical = isNumerical;
    }

    public boolean isComp() {
        return isComp;
    }

    public void setComp(boolean isComp) {
        this.isComp = isComp;
    }

    public float getPosMarks() {
        return posMarks;
    }

    public void setPosMarks(float posMarks) {
        this.posMarks = posMarks;
    }

    public float getNegMarks() {
        return negMarks;
    }

    public void setNegMarks(float negMarks) {
        this.negMarks = negMarks;
    }

    /**
     * Returns the live list, so changing it changes this question's rows; setQuestionData keeps
     * the passed list itself, not a copy.
     */
    public List<Object> getQuestionData() {
        return questionData;
    }

    public void setQuestionData(List<Object> questionData) {
        this.questionData = questionData;
    }

    /**
     * Also the live list, so adding a response here updates the question without calling
     * setMarkedResponses; isAttempted is not updated with it.
     */
    public ArrayList<String> getMarkedResponses() {
        return markedResponses;
    }

    public void setMarkedResponses(ArrayList<String> markedResponses) {
        this.markedResponses = markedResponses;
    }

    public boolean isBookmarked() {
        return isBookmarked;
    }

    public void setBookmarked(boolean isBookmarked) {
        this.isBookmarked = isBookmarked;
    }

    public boolean isMarkedForReview() {
        return isMarkedForReview;
    }

    public void setMarkedForReview(boolean isMarkedForReview) {
        this.isMarkedForReview = isMarkedForReview;
    }

    public boolean isAttempted() {
        return isAttempted;
    }

    public void setAttempted(boolean isAttempted) {
        this.isAttempted = isAttempted;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }
}
