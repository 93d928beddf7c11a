package com.dornerio.tbapp.models.dailyQuiz;

import com.dornerio.tbapp.resource_module.R;

/** The title row that starts a section of the daily quiz lists. */
public class DailyQuizSectionTitleItem extends DailyQuizDataItem {

    public int titleResId;

    public DailyQuizSectionTitleItem(int section) {
        super(TYPE_SECTION_TITLE, section);
        titleResId = section == SECTION_SUBJECTS ? R.string.subjectwise : R.string.quizzes;
    }

    @Override
    protected boolean sameItem(DailyQuizDataItem other) {
        return true;
    }
}
