/*
 * Callbacks that the practice question pager calls on its host activity to report answers,
 * counters, saved responses, image taps and scroll locking.
 */
package com.dornerio.tbapp.android.practise;

import com.dornerio.tbapp.models.misc.QuestionResponse;

public interface PracticeHostCallbacks {

    boolean shouldMarkCorrect();

    boolean isFirstAttempt();

    void setLastState(int state);

    void updateCounter(int i);

    void saveResponse(QuestionResponse mResponse);

    void onImageClicked(int position);

    void lockParentScroll();
}
