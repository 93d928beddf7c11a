package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.misc.Questions;

/** Posted when a question is bookmarked or un-bookmarked; position is its index in the pager. */
public class EventQuestionBookmarked {
    public int position;
    public boolean bookmarked;
    public Questions.Question question;

    public EventQuestionBookmarked(int position, boolean bookmarked) {
        this.position = position;
        this.bookmarked = bookmarked;
    }

    public EventQuestionBookmarked(int position, boolean bookmarked, Questions.Question question) {
        this(position, bookmarked);
        this.question = question;
    }
}
