/*
 * Shows one numbered label per question of a section in a grid, with each label bound through a
 * QuestionLabelHolder kept in the view's tag for recycling. The first constructor is for
 * attempting, showing progress state and marking the current question; the second is for review,
 * showing each question's result from its answer. Tapping a label logs a click event and posts
 * EventGoToQuestion with the section and position on the default EventBus.
 */
package com.dornerio.tbapp.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent;
import com.dornerio.tbapp.models.events.EventGoToQuestion;
import com.dornerio.tbapp.models.misc.Section;
import com.dornerio.tbapp.models.misc.TestAnswer;
import com.dornerio.tbapp.models.misc.TestQuestion;
import com.dornerio.tbapp.models.misc.TestResponse;

import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

public class QuestionGridAdapter extends BaseAdapter {

    Section section;
    int selectedPosition;
    boolean reviewMode;
    Map<String, TestResponse> responses;
    Map<String, TestAnswer> answers;

    /**
     * Attempt mode: answers is an empty map, so bindState receives a null answer for every
     * question.
     */
    QuestionGridAdapter(Section section, Map<String, TestResponse> responses, int selectedPosition) {
        this.responses = responses;
        reviewMode = false;
        answers = new HashMap<>();
        this.section = section;
        this.selectedPosition = selectedPosition;
    }

    /**
     * Review mode: selectedPosition keeps its default 0, which bindResult does not read.
     */
    QuestionGridAdapter(Section section, Map<String, TestResponse> responses,
                        Map<String, TestAnswer> answers) {
        this.responses = responses;
        this.answers = answers;
        this.reviewMode = true;
        this.section = section;
    }

    @Override
    public int getCount() {
        // A section with a null questions array shows no labels.
        return (section.questions == null) ? 0 : section.questions.length;
    }

    @Override
    public Object getItem(int arg0) {
        return section.questions[arg0];
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        QuestionLabelHolder holder;
        View retView = convertView;
        // A recycled view already carries its holder as tag.
        if (convertView != null) {
            holder = (QuestionLabelHolder) convertView.getTag();
        } else {
            retView = LayoutInflater.from(parent.getContext())
                    .inflate(com.dornerio.tbapp.base_question.R.layout.grid_item_test_question_label, parent, false);
            holder = new QuestionLabelHolder(retView, reviewMode);
            retView.setTag(holder);
        }
        // Must come before binding, because bindState reads the current flag.
        holder.setCurrent(selectedPosition == position);
        if (!reviewMode) {
            holder.bindState(responses.get(section.questions[position]._id),
                    position, answers.get(section.questions[position]._id), section.questions[position].isNum);
        } else {
            // The bookmark flag for the result label comes from the response, false when there is
            // none.
            TestResponse r = responses.get(section.questions[position]._id);
            holder.bindResult(r, position,
                    answers.get(section.questions[position]._id),
                    section.questions[position].isNum,
                    (r != null && r.isBookmarked));
        }
        // The listener is set on every bind, so a recycled view posts its new position.
        retView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Analytics.trackEvent(
                        new ClickEvent("TestInterface", "", "Question Selected", "Grid"), view.getContext());
                EventGoToQuestion event = new EventGoToQuestion(section, position);
                EventBus.getDefault().post(event);
            }
        });
        return retView;
    }
}
