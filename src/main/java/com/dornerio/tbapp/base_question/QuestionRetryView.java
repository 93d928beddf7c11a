package com.dornerio.tbapp.base_question;

import com.dornerio.tbapp.base.Controllable;

/**
 * Screens that can reload their data after a failure.
 */
public interface QuestionRetryView extends Controllable {
    /**
     * Method which is executed when the retry button in
     * the screen is pressed to re-initiate the data loading.
     */
    default void retry() {
        start2();
    }
}
