package vaultviews;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.models.events.reported_questions.EventOpenReportedQuestionsPagerActivity;
import com.dornerio.tbapp.models.misc.ReportedQuestion;

import de.greenrobot.event.EventBus;

/**
 * One reported question in the reported questions list (layout list_item_vault_webview): the
 * question's body in a web view. A tap asks the list screen to open the pager at this row.
 */
public class ReportedQuestionViewHolder extends RecyclerView.ViewHolder {
    private final WebView webView;

    public ReportedQuestionViewHolder(View view) {
        super(view);
        webView = view.findViewById(com.dornerio.tbapp.R.id.vault_question_webview);
    }

    public void bind(ReportedQuestion question, final int position) {
        String html = question == null ? null : question.getHTMLValue(false);
        webView.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "utf-8", null);
        View.OnClickListener openPager = v -> EventBus.getDefault().post(
                new EventOpenReportedQuestionsPagerActivity("Reported Questions", true, position));
        itemView.setOnClickListener(openPager);
        webView.setOnTouchListener((v, event) -> {
            if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
                openPager.onClick(v);
            }
            return true;
        });
    }
}
