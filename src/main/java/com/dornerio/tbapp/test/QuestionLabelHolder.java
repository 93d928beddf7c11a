/*
 * Fills one grid label: its one-based number, background circle, text colour and review-mark icon.
 * bindState serves the attempt view, choosing the circle from whether the question is current,
 * answered or only seen; bindResult serves the analysis, choosing correct, partial or wrong
 * circles by comparing the response with the answer. setCurrent must be called before bindState
 * for the current highlight to apply. bindAttempt and bindAnalysis pass straight through to these
 * two.
 */
package com.dornerio.tbapp.test;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dornerio.tbapp.models.misc.Questions;
import com.dornerio.tbapp.models.misc.TestAnswer;
import com.dornerio.tbapp.models.misc.TestResponse;

import androidx.core.content.res.ResourcesCompat;
import app.image.ThemeUtils;

public class QuestionLabelHolder {

    private TextView indexView;
    private ImageView reviewMarkView;
    private boolean current;
    private Drawable defaultBackground;
    /**
     * Drawable ids of the result circles; the blue circle marks an answered question while
     * attempting.
     */
    private static final int correctCircleRes = com.dornerio.tbapp.resource_module.R.drawable.circle_correct_drawable;
    private static final int wrongCircleRes = com.dornerio.tbapp.resource_module.R.drawable.circle_wrong_drawable;
    private static final int partialCircleRes = com.dornerio.tbapp.resource_module.R.drawable.circle_partial_drawable;
    private static final int blueCircleRes = com.dornerio.tbapp.resource_module.R.drawable.circle_blue_test;
    /**
     * Text colour of the current question's number.
     */
    private static final int currentColor = Color.parseColor("#11ABD5");

    public QuestionLabelHolder(View view, boolean reviewMode) {
        indexView = (TextView) view.findViewById(R.id.question_label_index);
        // The layout's own background is kept so bindState can restore it on a recycled label.
        defaultBackground = indexView.getBackground();
        reviewMarkView = (ImageView) view.findViewById(R.id.question_label_review_mark);
    }

    public void bindState(TestResponse response, int questionIndex, TestAnswer answer, boolean isNumberQuestion) {
        // -1 means no circle was chosen, and the layout's default background is then restored.
        int circle = -1;
        int color = ThemeUtils.getAttrColor(indexView.getContext(), com.dornerio.tbapp.resource_module.R.attr.color_textSecondary);
        Drawable reviewMarkIc = ResourcesCompat.getDrawable(reviewMarkView.getResources(), com.dornerio.tbapp.resource_module.R.drawable.ic_test_question_marked_for_review, null);
        // The current question wins over its response state, and answered wins over seen; an
        // answered current question shows the themed blue border, not the filled blue circle.
        if (current) {
            circle = ThemeUtils.getAttrResource(indexView.getContext(), com.dornerio.tbapp.resource_module.R.attr.circle_blue_border);
            color = currentColor;
        } else if (response != null) {
            if (response.isAnswered()) {
                circle = blueCircleRes;
                color = Color.WHITE;
            } else if (response.isSeen()) {
                circle = ThemeUtils.getAttrResource(indexView.getContext(), com.dornerio.tbapp.resource_module.R.attr.circle_skip_drawable);
                color = Color.WHITE;
            }
        }
        // Numbers are one-based: index 4 shows "5".
        indexView.setText((questionIndex + 1) + "");
        // The mark shows only when a response exists and is bookmarked.
        reviewMarkView.setVisibility((response != null && response.isBookmarked) ? View.VISIBLE : View.GONE);
        reviewMarkView.setImageDrawable(reviewMarkIc);
        if (circle != -1) {
            indexView.setBackgroundResource(circle);
        } else {
            indexView.setBackground(defaultBackground);
        }
        indexView.setTextColor(color);
    }

    public void bindResult(TestResponse response, int questionIndex, TestAnswer answer, boolean isNumberQuestion, boolean isBookmarked) {
        // The themed skip circle stays for a null or unanswered response and for a missing answer.
        int circle = ThemeUtils.getAttrResource(indexView.getContext(), com.dornerio.tbapp.resource_module.R.attr.circle_skip_drawable);
        Drawable reviewMarkIc = ResourcesCompat.getDrawable(reviewMarkView.getResources(), com.dornerio.tbapp.resource_module.R.drawable.ic_bookmark_vault_blue, null);
        if (response != null && response.isAnswered()) {
            // A missing answer is recorded to Crashlytics as a non-fatal exception and the label
            // keeps the skip circle.
            if (answer == null) {
                Exception ex = new Exception("Answer Not Found");
                FirebaseCrashlytics.getInstance().recordException(ex);
            } else {
                // CORRECT gives the correct circle, PARTIAL the partial circle, and any other
                // state the wrong circle.
                circle = response.getState(answer.getAnswer(), isNumberQuestion, answer.multiCorrectOptions) == Questions.QuestionState.CORRECT ? correctCircleRes :
                        (response.getState(answer.getAnswer(), isNumberQuestion, answer.multiCorrectOptions) == Questions.QuestionState.PARTIAL ? partialCircleRes : wrongCircleRes);
            }
        }

        // The bookmark flag here comes from the caller rather than from the response.
        int reviewVisibility = isBookmarked ? View.VISIBLE : View.GONE;
        indexView.setText((questionIndex + 1) + "");
        reviewMarkView.setVisibility(reviewVisibility);
        reviewMarkView.setImageDrawable(reviewMarkIc);
        indexView.setBackgroundResource(circle);
        // Result labels use white text whatever the circle.
        indexView.setTextColor(Color.WHITE);
    }

    /**
     * Only bindState reads this flag.
     */
    public void setCurrent(boolean current) {
        this.current = current;
    }

    /** The label of a question while the test is being attempted. */
    public void bindAttempt(TestResponse response, int questionIndex, TestAnswer answer, boolean isNumberQuestion) {
        bindState(response, questionIndex, answer, isNumberQuestion);
    }

    /** The label of a question in the analysis, with its result. */
    public void bindAnalysis(TestResponse response, int questionIndex, TestAnswer answer, boolean isNumberQuestion, boolean isBookmarked) {
        bindResult(response, questionIndex, answer, isNumberQuestion, isBookmarked);
    }
}
