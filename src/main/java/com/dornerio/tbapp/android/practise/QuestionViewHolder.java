/*
 * Binds one question row, showing its page number in a circle colored by the answer state and its
 * text rendered from HTML. bind stores the row position, and a tap posts an EventGoToQuestion with
 * that position on the EventBus, so bind must run before any click is handled.
 */
package com.dornerio.tbapp.android.practise;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.models.events.EventGoToQuestion;
import com.dornerio.tbapp.models.misc.Questions;

import app.image.ThemeUtils;

import de.greenrobot.event.EventBus;

/**
 * View Holder to display the overview of the question
 */

class QuestionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final TextView questionText;
    private final TextView questionIndexLabel;
    /**
     * The row last bound, sent with the click event.
     */
    private int position;

    public QuestionViewHolder(View itemView) {
        super(itemView);

        questionText =  itemView.findViewById(R.id.question_text);
        questionIndexLabel = itemView.findViewById(R.id.question_label_index);

        itemView.setOnClickListener(this);
    }

    public void bind(Questions.Question question, int position, boolean showTranslation) {
        this.position = position;

        // When untranslated text is asked for but containsLanguage(false) reports none, the flag
        // falls back to true before getHTMLValue is called.
        if(!showTranslation && !question.containsLanguage(showTranslation)) {
            showTranslation = true;
        }

        int textColor;
        int background;

        // The page number is turned into text by string concatenation.
        questionIndexLabel.setText(question.pageNumber+"");
        // Correct, wrong, partial and skipped answers use white text on a state drawable; any
        // other state takes both drawable and text color from theme attributes, so it follows the
        // current theme.
        switch (question.getQuestionState()) {
            case CORRECT:
                textColor = Color.WHITE;
                background = com.dornerio.tbapp.resource_module.R.drawable.circle_correct_drawable;
                break;
            case WRONG:
                textColor = Color.WHITE;
                background = com.dornerio.tbapp.resource_module.R.drawable.circle_wrong_drawable;
                break;
            case PARTIAL:
                textColor = Color.WHITE;
                background = com.dornerio.tbapp.resource_module.R.drawable.circle_partial_drawable;
                break;
            case SKIPPED:
                textColor = Color.WHITE;
                background = ThemeUtils.resolveDrawable(itemView.getContext(), com.dornerio.tbapp.resource_module.R.attr.circle_skip_drawable);
                break;
            default:
                background = ThemeUtils.resolveDrawable(itemView.getContext(), com.dornerio.tbapp.resource_module.R.attr.circle_unseen_drawable);
                textColor = ThemeUtils.resolveColor(itemView.getContext(), com.dornerio.tbapp.resource_module.R.attr.color_textSecondary);
                break;
        }
        questionIndexLabel.setBackgroundResource(background);
        questionIndexLabel.setTextColor(textColor);


        // getHTMLValue picks the text by the flag as adjusted above.
        questionText.setText(Html.fromHtml(question.getHTMLValue(showTranslation)));
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new EventGoToQuestion(position,0));
    }
}
