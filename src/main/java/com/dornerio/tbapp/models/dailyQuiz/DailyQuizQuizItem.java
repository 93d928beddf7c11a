package com.dornerio.tbapp.models.dailyQuiz;

import com.dornerio.tbapp.models.misc.Test;

/**
 * A quiz row of the daily quiz list: the day it belongs to, the quiz, and the subject (category
 * name) it is listed under. tag is the label shown on the row (attempted, resume...), set on the
 * device. Quiz rows are ordered by day.
 */
public class DailyQuizQuizItem extends DailyQuizDataItem {
    public int day;
    public Test quiz;
    public String subject;
    public String tag;

    public DailyQuizQuizItem(int day, Test quiz, String subject) {
        super(TYPE_QUIZ, SECTION_QUIZZES);
        this.day = day;
        this.quiz = quiz;
        this.subject = subject;
    }

    @Override
    protected int compareInSection(DailyQuizDataItem other) {
        return Integer.compare(day, ((DailyQuizQuizItem) other).day);
    }

    @Override
    protected boolean sameItem(DailyQuizDataItem other) {
        Test otherQuiz = ((DailyQuizQuizItem) other).quiz;
        return quiz == otherQuiz || (quiz != null && otherQuiz != null && quiz.id != null && quiz.id.equals(otherQuiz.id));
    }
}
