package com.dornerio.tbapp.models.dailyQuiz;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedListAdapterCallback;

/**
 * A row of the daily quiz lists: a section title (type 0), a quiz (type 1) or a subject (type 2).
 * Rows are sorted by section, each section's title first.
 */
public abstract class DailyQuizDataItem {

    public static final int TYPE_SECTION_TITLE = 0;
    public static final int TYPE_QUIZ = 1;
    public static final int TYPE_SUBJECT = 2;

    /** The quizzes of the day. */
    public static final int SECTION_QUIZZES = 0;
    /** The subjects, with their quiz counts. */
    public static final int SECTION_SUBJECTS = 1;

    public int type;
    public int section;

    protected DailyQuizDataItem(int type, int section) {
        this.type = type;
        this.section = section;
    }

    /** Orders two rows of the same section and type. */
    protected int compareInSection(DailyQuizDataItem other) {
        return 0;
    }

    /** Whether the row shows the same thing as the other (same quiz, same subject). */
    protected abstract boolean sameItem(DailyQuizDataItem other);

    public static SortedListAdapterCallback<DailyQuizDataItem> getCallBack(RecyclerView.Adapter<?> adapter) {
        return new SortedListAdapterCallback<DailyQuizDataItem>(adapter) {
            @Override
            public int compare(DailyQuizDataItem a, DailyQuizDataItem b) {
                if (a.section != b.section) {
                    return Integer.compare(a.section, b.section);
                }
                if (a.type != b.type) {
                    return Integer.compare(a.type, b.type);
                }
                return a.compareInSection(b);
            }

            @Override
            public boolean areContentsTheSame(DailyQuizDataItem oldItem, DailyQuizDataItem newItem) {
                return oldItem == newItem;
            }

            @Override
            public boolean areItemsTheSame(DailyQuizDataItem a, DailyQuizDataItem b) {
                return a.type == b.type && a.section == b.section && a.sameItem(b);
            }
        };
    }
}
