/*
 * Binds one daily quiz row: its title, an optional tag, and an expiry label when the quiz ends
 * within a week. An attempted quiz gets a results summary and a view button; any other quiz gets a
 * length summary and a start or resume button. bind stores the item and listener that a later tap
 * on the start button uses, and openQuiz records the adapter position on the quiz before notifying
 * the listener.
 */
package com.dornerio.tbapp.android.dailyquiz.list;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.general.Common;
import com.dornerio.tbapp.models.dailyQuiz.DailyQuizQuizItem;
import com.dornerio.tbapp.models.misc.MyTests;
import com.dornerio.tbapp.models.misc.Test;

import java.util.Locale;

public class DailyQuizViewHolder extends RecyclerView.ViewHolder  {

    private DailyQuizQuizItem quizItem;
    private OnQuizClickListener clickListener;

    TextView titleView;
    TextView subTitleView;
    TextView tagView;
    TextView startButton;
    TextView expiresView;
    View divider;
    View bottomShadow;
    View topShadow;

    public DailyQuizViewHolder(View itemView) {
        super(itemView);

        titleView = itemView.findViewById(R.id.daily_quiz_title);
        subTitleView = itemView.findViewById(R.id.daily_quiz_sub_title);
        startButton = itemView.findViewById(R.id.button_start_quiz);
        tagView = itemView.findViewById(R.id.daily_quiz_tag);
        topShadow = itemView.findViewById(R.id.top_shadow);
        bottomShadow = itemView.findViewById(R.id.bottom_shadow);
        expiresView = itemView.findViewById(R.id.daily_quiz_expires);
        divider = itemView.findViewById(R.id.divider);

        setupListeners();
    }

    /**
     * Takes seconds and gives minutes:seconds with two-digit seconds; 125 gives 2:05, 600 gives
     * 10:00 and 0 gives 00:00.
     */
    private String formatDuration(long duration) {
        if (duration == 0) {
            return "00:00";
        }

        long seconds = duration % 60;
        long minutes = duration / 60;

        if (seconds < 10) {
            return minutes + ":0" + seconds;
        }

        return minutes + ":" + seconds;
    }

    /**
     * duration is in seconds and only whole minutes are kept, so 930 seconds shows as 15.
     */
    private String formatQuizSummary(long duration, int questions) {
        String questionsTaken = questions
            + " " + itemView.getContext().getString(com.dornerio.tbapp.resource_module.R.string.question_short);
        String time = (duration / 60) + " " + itemView.getContext().getString(com.dornerio.tbapp.resource_module.R.string.mins);

        return questionsTaken + " | " + time;
    }

    /**
     * Null details give an empty subtitle. Otherwise 7 correct answers out of 10, taking 125
     * seconds, read as "7/10 correct | 2:05 mins" with the localized words.
     */
    private String formatAttemptedSummary(MyTests.TestDetails details, int totalQuestions) {
        if (details == null) {
            return "";
        }

        String correctQuestions = String.format(Locale.US, "%d", details.correctQuestions)
            + "/" + totalQuestions
            + " " + itemView.getContext().getString(com.dornerio.tbapp.resource_module.R.string.correct);

        String timeTaken = formatDuration(details.time)
            + " " + itemView.getContext().getString(com.dornerio.tbapp.resource_module.R.string.mins);

        return correctQuestions + " | " + timeTaken;
    }

    private void onStartClick(View view) {
        openQuiz();
    }

    private void setupListeners() {
        startButton.setOnClickListener(this::onStartClick);
    }

    private void bindAttempted(DailyQuizQuizItem item) {
        startButton.setText(com.dornerio.tbapp.resource_module.R.string.view_quiz);
        startButton.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.selector_bg_button_default);
        subTitleView.setText(
            formatAttemptedSummary(
                item.quiz.getAttemptedTestDetails(),
                item.quiz.getTotalQuestions()
            )
        );
    }

    private void bindNotAttempted(DailyQuizQuizItem item) {
        startButton.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.selector_bg_button_secondary);

        if (item.quiz.resumable) {
            startButton.setText(com.dornerio.tbapp.resource_module.R.string.resume_quiz);
        } else {
            startButton.setText(com.dornerio.tbapp.resource_module.R.string.start_quiz);
        }

        // getTestDuration is divided by 1000 to give the seconds that formatQuizSummary expects.
        subTitleView.setText(
            formatQuizSummary(
                item.quiz.getTestDuration() / 1000,
                item.quiz.getTotalQuestions()
            )
        );
    }

    public void bind(DailyQuizQuizItem item, OnQuizClickListener clickListener, boolean last, boolean first) {
        // Any exception while binding is only printed, so a row can be left partly bound with
        // earlier values still showing.
        try {
            quizItem = item;
            this.clickListener = clickListener;

            if (TextUtils.isEmpty(item.tag)) {
                tagView.setVisibility(View.GONE);
            } else {
                tagView.setText(item.tag);
                tagView.setVisibility(View.VISIBLE);
            }

            titleView.setText(item.quiz.title);

            divider.setVisibility(last ? View.GONE : View.VISIBLE);
            bottomShadow.setVisibility(last ? View.VISIBLE : View.GONE);
            topShadow.setVisibility(first ? View.VISIBLE : View.GONE);

            if (item.quiz.getAvailTillDateObject() == null) {
                expiresView.setVisibility(View.GONE);
            } else {
                // The value is treated as hours here: 168 is one week and 24 is one day.
                int hoursLeft = Common.daysUntil(item.quiz.getAvailTillDateObject());
                // The expiry label is only shown within the last week
                if (hoursLeft < 168) {
                    expiresView.setVisibility(View.VISIBLE);
                    // Above 24 the label shows hours / 24 + 1, so 50 gives 3; at 24 or less the
                    // raw value is shown. Both branches use the quantity-1 form of the day plural.
                    expiresView.setText(
                        itemView.getContext().getString(com.dornerio.tbapp.resource_module.R.string.expires_in_space)
                            + (hoursLeft > 24 ?
                            (hoursLeft / 24 + 1) +
                                itemView.getContext().getResources().getQuantityString(com.dornerio.tbapp.resource_module.R.plurals.day, 1) :  hoursLeft +
                            itemView.getContext().getResources().getQuantityString(com.dornerio.tbapp.resource_module.R.plurals.day, 1)
                        )
                    );
                } else {
                    expiresView.setVisibility(View.GONE);
                }
            }

            // Result details, which the presenter's builder attaches to attempted tests, select
            // the attempted layout.
            if (item.quiz.getAttemptedTestDetails() != null) {
                bindAttempted(item);
            } else {
                bindNotAttempted(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the row's current adapter position on the quiz before notifying the listener, so the
     * listener can tell which row was tapped.
     */
    public void openQuiz() {
        quizItem.quiz.rvPosition = getAdapterPosition();
        clickListener.onQuizClick(quizItem.quiz);
    }

    public interface OnQuizClickListener {
        void onQuizClick(Test test);
    }
}
