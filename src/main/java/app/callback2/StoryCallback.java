/*
 * Receives story events named by an action string, with or without a presenter payload.
 */
package app.callback2;

import futures.BasePresenter;

public interface StoryCallback {

    void onStoryEvent(String action);

    void onStoryEventWithPayload(String action, BasePresenter obj);
}
