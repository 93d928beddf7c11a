package com.dornerio.tbapp.models.dailyQuiz;

import com.dornerio.tbapp.models.misc.Test;

/**
 * A quiz row of the daily quiz list: the day it belongs to, the quiz, and the section (subject)
 * it is listed under. tag is the label shown on the row (attempted, resume...), set on the device.
 */
public class DailyQuizQuizItem {
    public int day;
    public Test quiz;
    public String section;
    public String tag;

    public DailyQuizQuizItem(int day, Test quiz, String section) {
        this.day = day;
        this.quiz = quiz;
        this.section = section;
    }
}
