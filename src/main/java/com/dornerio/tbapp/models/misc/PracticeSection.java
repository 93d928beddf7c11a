/*
 * Groups one section's chapters and keeps qcount as the running total of their question counts.
 * addChapter and removeChapter update that total, and each stat getter walks the chapters again to
 * add up one outcome's count or seconds. A chapter with no stat adds zero.
 */
package com.dornerio.tbapp.models.misc;

import java.util.ArrayList;

/**
 * A subject section of the practice list: its chapters, and their question count and stats
 * added up.
 */
public class PracticeSection {

    public String name;
    /**
     * Equals the sum of the chapters' qcount while changes go through addChapter and
     * removeChapter.
     */
    public int qcount;
    private final ArrayList<Chapter> chapters = new ArrayList<>();

    public PracticeSection(String name) {
        this.name = name;
    }

    /**
     * Copies the list but shares the Chapter objects, so a stat change on a chapter shows in both
     * sections.
     */
    public PracticeSection(PracticeSection other) {
        this.name = other.name;
        this.qcount = other.qcount;
        this.chapters.addAll(other.chapters);
    }

    public void addChapter(Chapter chapter) {
        chapters.add(chapter);
        qcount += chapter.qcount;
    }

    public int getChaptersCount() {
        return chapters.size();
    }

    /** The id of the chapter at that position. */
    public String getChapterAtPos(int position) {
        return chapters.get(position).chapterId;
    }

    public void removeChapter(int position) {
        // remove returns the dropped chapter, whose count is subtracted. For example, chapters of
        // 10 and 15 give 25, and removing position 0 leaves 15. A bad position throws
        // IndexOutOfBoundsException.
        qcount -= chapters.remove(position).qcount;
    }

    public int getAttemptedQuestionsCount() {
        int count = 0;
        for (Chapter chapter : chapters) count += chapter.getAttemptedQuestions();
        return count;
    }

    /**
     * Outcome 0 is correct, 1 incorrect, 2 partial, and any other value skipped. The total starts
     * at zero.
     */
    private PracticeStat.Stat sum(int outcome) {
        PracticeStat.Stat total = new PracticeStat.Stat();
        for (Chapter chapter : chapters) {
            if (chapter.stat == null) continue;
            PracticeStat.Stat s = outcome == 0 ? chapter.stat.correct : outcome == 1 ? chapter.stat.incorrect
                    : outcome == 2 ? chapter.stat.partial : chapter.stat.skipped;
            total.count += s.count;
            total.time += s.time;
        }
        return total;
    }

    public int getCorrectQuestionsCount() { return sum(0).count; }

    public int getCorrectQuestionsTime() { return sum(0).time; }

    public int getIncorrectQuestionsCount() { return sum(1).count; }

    public int getIncorrectQuestionsTime() { return sum(1).time; }

    public int getPartialCorrectQuestionsCount() { return sum(2).count; }

    public int getPartialCorrectQuestionsTime() { return sum(2).time; }

    public int getSkippedQuestionsCount() { return sum(3).count; }

    public int getSkippedQuestionsTime() { return sum(3).time; }

    /**
     * Walks the chapters four times, once per outcome.
     */
    public int getTotalTime() {
        return getCorrectQuestionsTime() + getIncorrectQuestionsTime() + getPartialCorrectQuestionsTime() + getSkippedQuestionsTime();
    }
}
