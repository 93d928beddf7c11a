/*
 * Pairs a reported question with the adapter item type used to display it. filterReportedQuestions
 * walks a question list in order and wraps each ReportedQuestion as a REPORTED_QUESTION item,
 * leaving out questions of other types.
 */
package app.vault.questions;

import com.dornerio.tbapp.android.vault.reported_questions.ReportedQuestionListAdapter;
import com.dornerio.tbapp.models.misc.Questions;
import com.dornerio.tbapp.models.misc.ReportedQuestion;

import java.util.ArrayList;

public class ReportedQuestionItem {

    public ReportedQuestion question;

    public ReportedQuestionListAdapter.ItemType itemType;

    public ReportedQuestionItem(ReportedQuestion question, ReportedQuestionListAdapter.ItemType itemType){
        this.question = question;
        this.itemType = itemType;
    }

    /**
     * Sets only the item type; question stays null.
     */
    public ReportedQuestionItem(String text, ReportedQuestionListAdapter.ItemType itemType){
        this.itemType = itemType;
    }

    /**
     * An empty list gives an empty result, a null list throws NullPointerException, and null
     * entries fail instanceof and are skipped.
     */
    public static ArrayList<ReportedQuestionItem> filterReportedQuestions(ArrayList<Questions.Question> questions){
        ArrayList<ReportedQuestionItem> filteredQuestions = new ArrayList<>();
        for (Questions.Question question : questions){
            if (question instanceof ReportedQuestion){
                filteredQuestions.add(new ReportedQuestionItem((ReportedQuestion) question,
                        ReportedQuestionListAdapter.ItemType.REPORTED_QUESTION));
            }
        }
        // The list is new, but it holds the same ReportedQuestion objects as the input.
        return filteredQuestions;
    }
}
