package chapters;

import android.content.Context;

import com.dornerio.tbapp.models.misc.Chapter;

import dao.RecentChaptersDao;

/**
 * Gives the dashboard the chapters the student practised recently for an exam.
 */
public class ChapterHelper {

    private final Context context;

    public ChapterHelper(Context context) {
        this.context = context;
    }

    /** The exam's recent chapters as stored, or null when there are none. */
    public Chapter[] getChapters(String examId) {
        return new RecentChaptersDao(context).search(examId);
    }
}
