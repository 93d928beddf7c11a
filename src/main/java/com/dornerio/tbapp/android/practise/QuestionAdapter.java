/*
 * Lists questions by id, showing a shimmer placeholder for each question that is not yet in the
 * map or has neither language's text, and a QuestionViewHolder once it has. Rows go through
 * filteredPositions, a list of indexes into questionIds, so filtering changes which rows show
 * without touching the ids; setQuestionIds resets it to every index and QuestionFilter results
 * replace it through onFilterResults. Binding a placeholder posts an EventGetQuestion for that row
 * on the EventBus. setQuestionsById does not notify, so new question data appears only on the next
 * notify or rebind.
 */
package com.dornerio.tbapp.android.practise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.models.events.EventGetQuestion;
import com.dornerio.tbapp.models.misc.LoadingInterface;
import com.dornerio.tbapp.models.misc.Questions;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

import viewholder.ShimmerViewHolder;

/**
 * Adapter for displaying questions to the user
 */

class QuestionAdapter extends RecyclerView.Adapter implements Filterable, QuestionFilter.FilterResultListener {

    /**
     * Ids in their original order; filteredPositions holds indexes into this list.
     */
    protected ArrayList<String> questionIds;
    /**
     * Keyed by question id; a missing entry means the question has not loaded and gets a
     * placeholder row.
     */
    protected HashMap<String, Questions.Question> questionsById = new HashMap<>();
    /**
     * Null until setQuestionIds or filter results arrive; getItemCount reports 0 while it is null.
     */
    protected ArrayList<Integer> filteredPositions;
    private boolean showTranslation = true;


    /**
     * Maps a visible row to an id through filteredPositions, returning null when nothing is
     * visible. Example: ids [a, b, c] with filteredPositions [2, 0] give row 0 → c and row 1 → a.
     */
    private String getQuestionId(int position) {
        if(filteredPositions == null || filteredPositions.size() == 0) {
            return null;
        }
        return questionIds.get(filteredPositions.get(position));
    }

    private boolean hasTranslation(Questions.Question question) {
        // Either language being present counts as loaded content.
        if(question.en != null || question.hn != null) {
            return true;
        }
        return false;
    }

    /**
     * Counts every id, unlike getItemCount, which counts only visible rows.
     */
    public int getQuestionCount() {
        if(questionIds == null) {
            return 0;
        }
        return questionIds.size();
    }

    public ArrayList<String> getQuestionIds() {
        return questionIds;
    }

    public void setShowTranslation(boolean showTranslation) {
        this.showTranslation = showTranslation;
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new filter over the current ids and map, with this adapter receiving
        // its results through onFilterResults.
        return new QuestionFilter(this.questionIds, this.questionsById, this);
    }

    @Override
    public int getItemCount() {
        if(filteredPositions == null) {
            return 0;
        }
        return filteredPositions.size();
    }

    // 0: placeholder while the question loads, 1: loaded question
    @Override
    public int getItemViewType(int position) {

        // A question that is present but has neither en nor hn is still shown as a placeholder.
        if (questionsById.get(getQuestionId(position)) == null || !hasTranslation(questionsById.get(getQuestionId(position)))) {
            return 0;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        switch (viewType) {
            case 0:
                ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) inflater.inflate(R.layout.list_item_practice_empty_shimmer, parent, false);
                return new ShimmerViewHolder(shimmerFrameLayout) {
                };
            case 1:
                View questionViewItem = inflater.inflate(R.layout.list_item_practice_question, parent, false);
                return new QuestionViewHolder(questionViewItem);

        }

        return null;
    }

    public void setQuestionsById(HashMap<String, Questions.Question> questionsById) {
        this.questionsById = questionsById;
    }

    @Override
    public void onFilterResults(ArrayList<Integer> results) {
        // The result list replaces the visible positions wholesale and the whole list is redrawn.
        filteredPositions = results;
        notifyDataSetChanged();
    }

    public void setQuestionIds(ArrayList<String> questionIds) {
        this.questionIds = questionIds;
        // Builds the identity mapping, so every question shows in its original order and any
        // earlier filter is dropped; three ids give [0, 1, 2].
        this.filteredPositions = new ArrayList<>();
        for(int i=0;i<questionIds.size(); i++) {
            filteredPositions.add(i);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                ((ShimmerViewHolder)holder).startShimmer();
                // Sends the visible row position, which equals the questionIds index only while no
                // filter removes or reorders rows.
                EventBus.getDefault().post(new EventGetQuestion(position, LoadingInterface.DUMMY));
                break;
            case 1:
                ((QuestionViewHolder)holder).bind(questionsById.get(getQuestionId(position)), position, showTranslation);
                break;
        }

    }
}
