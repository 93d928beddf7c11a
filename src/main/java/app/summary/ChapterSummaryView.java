package app.summary;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The practice summary: how many of an exam's chapters are completed, ongoing and in total, one
 * line each; the exam id is not shown.
 */
public class ChapterSummaryView extends LinearLayout {

    private final TextView completedTv;
    private final TextView ongoingTv;
    private final TextView totalTv;

    public ChapterSummaryView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        completedTv = new TextView(context);
        ongoingTv = new TextView(context);
        totalTv = new TextView(context);
        addView(completedTv);
        addView(ongoingTv);
        addView(totalTv);
    }

    public void setCompleted(int count, String examId) {
        completedTv.setText(count + " completed");
    }

    public void setOngoing(int count, String examId) {
        ongoingTv.setText(count + " ongoing");
    }

    public void setTotal(int count, String examId) {
        totalTv.setText(count + " chapters");
    }
}
