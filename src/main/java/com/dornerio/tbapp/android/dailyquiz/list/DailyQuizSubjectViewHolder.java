/*
 * Binds one subject row of the daily quiz list, showing the subject's name and how many of its
 * quizzes were attempted. A tap on the row container is passed to the subject listener with the
 * bound item's id and name. bind must run before any tap, because the click reads the item and
 * listener that bind stores.
 */
package com.dornerio.tbapp.android.dailyquiz.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.models.dailyQuiz.DailyQuizSubjectDataItem;

public class DailyQuizSubjectViewHolder extends RecyclerView.ViewHolder  {

    private DailyQuizSubjectDataItem subjectItem;
    private OnSubjectClickListener clickListener;

    TextView titleView;
    TextView subTitleView;
    View divider;
    View bottomShadow;
    View topShadow;
    View container;

    DailyQuizSubjectViewHolder(View itemView) {
        super(itemView);

        titleView = itemView.findViewById(R.id.daily_quiz_subject_title);
        subTitleView = itemView.findViewById(R.id.daily_quiz_subject_sub_title);
        divider = itemView.findViewById(R.id.divider);
        bottomShadow = itemView.findViewById(R.id.bottom_shadow);
        topShadow = itemView.findViewById(R.id.top_shadow);
        container = itemView.findViewById(R.id.daily_quiz_subject_containter);

        container.setOnClickListener(this::onContainerClick);
    }

    private void onContainerClick(View view) {
        notifyClick();
    }

    public void notifyClick() {
        clickListener.onSubjectClick(subjectItem.id, subjectItem.name);
    }

    public void bind(DailyQuizSubjectDataItem item, OnSubjectClickListener clickListener, boolean last, boolean first) {
        subjectItem = item;
        this.clickListener = clickListener;

        // The last row of a run of subject rows drops its divider and shows the bottom shadow, and
        // the first row of the run shows the top shadow.
        divider.setVisibility(last ? View.GONE : View.VISIBLE);
        bottomShadow.setVisibility(last ? View.VISIBLE : View.GONE);
        topShadow.setVisibility(first ? View.VISIBLE : View.GONE);

        titleView.setText(subjectItem.name);

        // With no attempts only the count is shown, such as "5" and the quizzes string. Otherwise
        // the subtitle reads like "2/5" followed by the quizzes-attempted string.
        if (item.attempted == 0) {
            subTitleView.setText(
                item.total + " " + itemView.getContext().getString(com.dornerio.tbapp.resource_module.R.string.quizzes)
            );
        } else {
            subTitleView.setText(
                item.attempted + "/" + item.total + " " + itemView.getContext().getString(com.dornerio.tbapp.resource_module.R.string.quizzes_attempted)
            );
        }
    }

    public interface OnSubjectClickListener {
        void onSubjectClick(String subjectId, String subjectName);
    }
}
