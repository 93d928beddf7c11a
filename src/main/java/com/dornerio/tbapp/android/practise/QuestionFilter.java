/*
 * Turns a space-separated search string into a set of status terms and returns the positions in
 * questionIds whose questions match any of those terms. The result is an ArrayList of indices
 * handed to a FilterResultListener. performFiltering runs on the Filter's worker thread and
 * publishResults on the UI thread. Both read the list and the map that were passed to the
 * constructor, so changes the caller makes to them show up in the next filtering. A blank search
 * returns every index.
 */
package com.dornerio.tbapp.android.practise;

import android.text.TextUtils;
import android.widget.Filter;

import com.dornerio.tbapp.models.misc.Questions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * It takes the following search terms and uses them as filters
 * <p/>
 * unattempted - skipped and non visited
 * skip - just skipped
 * correct - show only correct questions
 * incorrect - show only incorrect questions
 * bookmarked - show all bookmarked questions
 * partial - show partially correct questions
 */

class QuestionFilter extends Filter {

    private ArrayList<String> questionIds;
    private HashMap<String, Questions.Question> questionsById;
    private FilterResultListener resultListener;

    public QuestionFilter(ArrayList<String> questionIds, HashMap<String, Questions.Question> questionsById, FilterResultListener listener) {
        this.questionIds = questionIds;
        this.questionsById = questionsById;
        this.resultListener = listener;
    }

    /**
     * Joins the two parts with the single space that splitTerms splits on; for example, "correct"
     * and "bookmarked" give "correct bookmarked".
     */
    public static String joinTerms(String base, String extra) {
        return base + " " + extra;
    }

    /**
     * Returns true only if at least one term is non-empty. A query of only spaces splits into no
     * terms, and "" splits into one empty term, so both count as no filter.
     */
    private boolean hasNonEmptyTerm(HashSet<String> searchTerms) {
        for (String term : searchTerms) {
            if (!TextUtils.isEmpty(term))
                return true;
        }
        return false;
    }

    @Override
    protected FilterResults performFiltering(CharSequence charSequence) {

        FilterResults results = new FilterResults();
        ArrayList<Integer> filteredIndices = new ArrayList<>();
        HashSet<String> searchTerms = new HashSet<>();
        splitTerms(charSequence, searchTerms);

        // count starts at zero and goes up with each add below, so it always matches the size of
        // filteredIndices; values already refers to the list that is being filled.
        results.count = filteredIndices.size();
        results.values = filteredIndices;

        if (hasNonEmptyTerm(searchTerms)) {

            for (int i = 0; i < questionIds.size(); i++) {
                String pushId = questionIds.get(i);
                Questions.Question question = questionsById.get(pushId);

                // A question that is not yet loaded into the map has no state to test, so only
                // "unattempted" can match it.
                if (question == null) {
                    if (searchTerms.contains("unattempted")) {

                        results.count++;
                        filteredIndices.add(i);
                    }
                    continue;
                }

                // A bookmarked question matches on "bookmarked" without its state being checked;
                // otherwise the state alone decides. Either way each index is added at most once.
                // Terms are compared whole and case-sensitively, so "Correct" matches nothing.
                if (searchTerms.contains("bookmarked") && question.isBookmarked) {

                    results.count++;
                    filteredIndices.add(i);

                } else {

                    switch (question.getQuestionState()) {
                        case CORRECT:

                            if (searchTerms.contains("correct")) {

                                results.count++;
                                filteredIndices.add(i);
                            }
                            break;

                        case PARTIAL:

                            if (searchTerms.contains("partial")) {

                                results.count++;
                                filteredIndices.add(i);
                            }
                            break;

                        case WRONG:

                            if (searchTerms.contains("incorrect")) {

                                results.count++;
                                filteredIndices.add(i);
                            }
                            break;

                        case UNSEEN:

                            if (searchTerms.contains("unattempted")) {

                                results.count++;
                                filteredIndices.add(i);
                            }
                            break;

                        case SKIPPED:

                            // For example, the query "skip incorrect" keeps SKIPPED and WRONG
                            // questions but drops UNSEEN ones.
                            if (searchTerms.contains("skip") || searchTerms.contains("unattempted")) {

                                results.count++;
                                filteredIndices.add(i);
                            }
                            break;
                    }
                }
            }
        } else {
            // With no usable term, every position from 0 to questionIds.size() - 1 is kept, which
            // restores the full list.
            for (int i = 0; i < questionIds.size(); i++) {

                filteredIndices.add(i);
                results.count++;
            }
        }

        return results;
    }

    /**
     * Splits only on single spaces. A double space, as in "a  b", yields an empty term that
     * matches no state and is ignored by hasNonEmptyTerm.
     */
    private static void splitTerms(CharSequence charSequence, HashSet<String> searchTerms) {
        searchTerms.addAll(Arrays.asList(charSequence.toString().split(" ")));

    }

    @Override
    protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
        // The values are cast back to the index list built in performFiltering. These are
        // positions into questionIds, which is the form that
        // QuestionPagerAdapter.setVisibleIndices takes.
        resultListener.onFilterResults((ArrayList<Integer>) filterResults.values);
    }

    public interface FilterResultListener {
        void onFilterResults(ArrayList<Integer> visibleIndices);

    }
}
