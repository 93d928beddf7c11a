/*
 * Handles Submit in the question report dialog. It walks the six selection slots in order,
 * collecting an issue label for each slot that is set. It stops with a toast and a scroll to the
 * text field once a selected issue has fewer than 20 characters of explanation, and with nothing
 * selected it shows only the toast. A valid report closes the dialog, passes the labels and text
 * to the callback, and sends them through QuestionReportService with the question, section and
 * course ids and the data key. The outcome is shown as a toast or a snackbar.
 */
package com.dornerio.tbapp.general;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Toast;

import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent;
import com.dornerio.tbapp.android.practise.PracticeActivity;
import com.dornerio.tbapp.android.practise.RevisionActivity;
import com.dornerio.tbapp.resource_module.R;
import com.dornerio.tbapp.test.TestQuestionsActivity;
import com.dornerio.tbapp.volley.QuestionReportService;

import java.util.ArrayList;
import java.util.HashMap;

import callbacks.Callback;

import app.network.ResultCallback;

class ReportClickListener implements View.OnClickListener {
    /**
     * Shared by reference with FlagOptionClickListener, so it holds the options toggled so far, in
     * the dialog's container order.
     */
    final boolean[] selected;
    final Activity activity;
    final EditText otherText;
    final ScrollView scrollView;
    final Dialog dialog;
    final Callback callback;
    final String questionId;
    final String sectionId;
    final String courseId;
    final String questionDataKey;

    ReportClickListener(
            boolean[] selected,
            Activity activity,
            EditText otherText,
            ScrollView scrollView, Dialog dialog,
            Callback callback,
            String questionId, String sectionId, String courseId, String questionDataKey) {
        this.selected = selected;
        this.activity = activity;
        this.otherText = otherText;
        this.scrollView = scrollView;
        this.dialog = dialog;
        this.callback = callback;
        this.questionId = questionId;
        this.sectionId = sectionId;
        this.courseId = courseId;
        this.questionDataKey = questionDataKey;
    }

    @Override
    public void onClick(View v) {
        final ArrayList<String> types = new ArrayList<>();
        boolean isValid = false;
        String value = "";
        // Every selected slot checks the same shared text, so the first selected slot decides pass
        // or fail, and which scroll runnable is posted.
        if (selected[0]) {
            isValid = true;
            types.add(activity.getString(R.string.report_question_type1));
            value = otherText.getText().toString();
            // Empty text or fewer than 20 characters rejects the submit without sending anything;
            // a 15-character note, for example, triggers the scroll and toast and returns.
            if (TextUtils.isEmpty(otherText.getText()) || otherText.getText().toString().length() < 20) {
                scrollView.post(new WrongQuestionScrollRunnable(this));
                Toast.makeText(activity.getApplicationContext(), activity.getBaseContext().getString(R.string.tell_us_more_about_the_issue), Toast.LENGTH_SHORT).show();
                return;
            }

        }
        if (selected[1]) {
            isValid = true;
            types.add(activity.getString(R.string.report_question_type2));
            value = otherText.getText().toString();
            if (TextUtils.isEmpty(otherText.getText()) || otherText.getText().toString().length() < 20) {
                scrollView.post(new WrongAnswerScrollRunnable(this));
                Toast.makeText(activity.getApplicationContext(), activity.getBaseContext().getString(R.string.tell_us_more_about_the_issue), Toast.LENGTH_SHORT).show();
                return;
            }

        }
        if (selected[2]) {
            isValid = true;
            types.add(activity.getString(R.string.report_question_type3));
            value = otherText.getText().toString();
            if (TextUtils.isEmpty(otherText.getText()) || otherText.getText().toString().length() < 20) {
                scrollView.post(new FormatIssueScrollRunnable(this));
                Toast.makeText(activity.getApplicationContext(), activity.getBaseContext().getString(R.string.tell_us_more_about_the_issue), Toast.LENGTH_SHORT).show();
                return;
            }

        }
        if (selected[3]) {
            isValid = true;
            types.add(activity.getString(R.string.report_question_type4));
            value = otherText.getText().toString();
            if (TextUtils.isEmpty(otherText.getText()) || otherText.getText().toString().length() < 20) {
                scrollView.post(new NoSolutionScrollRunnable(this));
                Toast.makeText(activity.getApplicationContext(), activity.getString(com.dornerio.tbapp.resource_module.R.string.tell_us_more_about_the_issue), Toast.LENGTH_SHORT).show();
                return;
            }

        }
        if (selected[4]) {
            isValid = true;
            types.add(activity.getString(R.string.report_wrong_translation));
            value = otherText.getText().toString();
            if (TextUtils.isEmpty(otherText.getText()) || otherText.getText().toString().length() < 20) {
                scrollView.post(new WrongTranslationScrollRunnable(this));
                Toast.makeText(activity.getApplicationContext(), activity.getString(com.dornerio.tbapp.resource_module.R.string.tell_us_more_about_the_issue), Toast.LENGTH_SHORT).show();
                return;
            }

        }
        if (selected[5]) {
            isValid = true;
            // This slot is labelled with the literal "other" instead of a string resource, so its
            // label does not follow the app language.
            types.add("other");
            value = otherText.getText().toString();
            if (TextUtils.isEmpty(otherText.getText()) || otherText.getText().toString().length() < 20) {
                scrollView.post(new OtherIssueScrollRunnable(this));
                Toast.makeText(activity.getApplicationContext(), activity.getString(com.dornerio.tbapp.resource_module.R.string.tell_us_more_about_the_issue), Toast.LENGTH_SHORT).show();
                return;
            }

        }
        // isValid is still false here only when no slot was selected.
        if (!isValid) {
            Toast.makeText(activity.getApplicationContext(), activity.getString(com.dornerio.tbapp.resource_module.R.string.tell_us_more_about_the_issue), Toast.LENGTH_SHORT).show();
            return;
        }

        // The dialog closes and the callback fires before the request is sent, so the callback
        // receives the report whatever the server answers later.
        dialog.dismiss();
        final String finalValue = value;
        if (callback != null)
            callback.call(new HashMap<String, Object>() {{
                put("types", types);
                put("value", finalValue);
            }});
        // The report carries the localized labels collected above, not slot indices, together with
        // the single shared text.
        new QuestionReportService().reportQuestion(activity, questionId, sectionId, types, value, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (activity instanceof PracticeActivity) {
                } else if (activity instanceof RevisionActivity) {
                }
                // Only the test screen logs an analytics event for a successful report; every
                // screen gets the thank-you toast.
                if (activity instanceof TestQuestionsActivity) {
                    Analytics.trackEvent(new ClickEvent("TestInterface", "", "QuestionReported", ""), activity);
                }
                Common.showToast(activity, activity.getString(com.dornerio.tbapp.resource_module.R.string.thank_you_we_r_working));
                dialog.dismiss();
            }

            @Override
            public void onFailure(int statusCode, String error) {
                // An empty error message falls back to the generic server error string before
                // showSnackbar displays it.
                String err = TextUtils.isEmpty(error) ? activity.getString(com.dornerio.tbapp.resource_module.R.string.server_error_occurred) : error;
                Common.showSnackbar(activity, err);
            }

        }, courseId, questionDataKey);

    }
}
