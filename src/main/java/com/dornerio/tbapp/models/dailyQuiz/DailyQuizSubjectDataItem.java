/*
 * Builds a subject row from a TestCategory, leaving id and name null when the category is null;
 * the sorted-list callback orders subject rows by name ignoring case and matches them by id.
 */
package com.dornerio.tbapp.models.dailyQuiz;

import com.dornerio.tbapp.models.misc.TestCategory;

/** A subject row: the category and how many of its quizzes there are and were attempted. */
public class DailyQuizSubjectDataItem extends DailyQuizDataItem {

    public String id;
    public String name;
    public int total;
    public int attempted;

    public DailyQuizSubjectDataItem(TestCategory category) {
        super(TYPE_SUBJECT, SECTION_SUBJECTS);
        if (category != null) {
            this.id = category._id;
            this.name = category.name;
        }
    }

    @Override
    protected int compareInSection(DailyQuizDataItem other) {
        String otherName = ((DailyQuizSubjectDataItem) other).name;
        if (name == null || otherName == null) {
            // A row with no name sorts last: null against "Math" gives 1, "Math" against null
            // gives -1, and two nulls tie.
            return name == null ? (otherName == null ? 0 : 1) : -1;
        }
        return name.compareToIgnoreCase(otherName);
    }

    @Override
    protected boolean sameItem(DailyQuizDataItem other) {
        String otherId = ((DailyQuizSubjectDataItem) other).id;
        // Two rows whose ids are both null count as the same subject.
        return id == null ? otherId == null : id.equals(otherId);
    }
}
