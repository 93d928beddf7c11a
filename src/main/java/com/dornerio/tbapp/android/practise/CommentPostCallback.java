/*
 * Takes the result of the comment dialog opened for one pager page and records it on that page's
 * question. When the result carries both selected report types and a comment text, and the
 * question is a ReportedQuestion, the callback adds the new reports and re-renders the page's
 * webview. It holds the adapter, the pager and the adapter position it was created for. The page
 * view is found through the adapter's page tag, so a result for a page that is no longer attached
 * is dropped.
 */
package com.dornerio.tbapp.android.practise;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import core.ResultCallback;

import com.dornerio.tbapp.base_question.ObservableWebView;
import com.dornerio.tbapp.models.misc.ReportedQuestion;
import com.dornerio.tbapp.test.R;

import java.util.ArrayList;
import java.util.HashMap;

class CommentPostCallback extends ResultCallback<HashMap<String, ?>, Boolean> {
    final ViewPager pager;
    final QuestionPagerAdapter pagerAdapter;
    final int position;

    CommentPostCallback(QuestionPagerAdapter pagerAdapter, String methodName, Boolean defaultVal, ViewPager pager, int position) {
        super(methodName, defaultVal);
        this.pagerAdapter = pagerAdapter;
        this.pager = pager;
        this.position = position;
    }

    @Override
    public void onResult(HashMap<String, ?> value) {
        // The map must hold a list of type strings under "types" and the comment under "value". A
        // missing key gives null, which skips the update below, and a value of another type makes
        // these casts throw.
        ArrayList<String> result = (ArrayList<String>) value.get("types");
        String commentText = (String) value.get("value");
        View v = pager.findViewWithTag(pagerAdapter.getPageTag(position));
        if (v == null)
            return;

        ObservableWebView webView = v.findViewById(R.id.complete_webview);
        if (result != null && commentText != null && pagerAdapter.getQuestion(position) != null
                && (pagerAdapter.getQuestion(position) instanceof ReportedQuestion)) {
            // One report is added for each selected type, always at index 0, carrying that type.
            // addedOn is copied from the report currently at index 0, so the question must already
            // have at least one report. With two types, two reports are added.
            for (int i = 0; i < result.size(); i++) {
                ReportedQuestion q = (ReportedQuestion) pagerAdapter.getQuestion(position);

                ReportedQuestion.Report r = new ReportedQuestion.Report();
                r.type = result.get(i);
                r.value = commentText;
                r.stage = "reported";
                r.addedOn = q.reports.get(0).addedOn;
                q.reports.add(0, r);

                // This writes the question back under the same id that getQuestion used to look it
                // up.
                pagerAdapter.questionsById.put(pagerAdapter.getQuestionId(position), q);

            }
            // Rendering is posted to the webview's queue so that it runs on the UI thread after
            // onResult returns, with the new reports already at the front of the list.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    pagerAdapter.loadQuestionContent(pagerAdapter.getQuestion(position), webView, position);
                }
            });
        }
    }
}
