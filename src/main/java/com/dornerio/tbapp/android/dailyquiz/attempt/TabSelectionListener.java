/*
 * Forwards each tab selection in a RecyclableTabs to the quiz activity's page navigator, so
 * choosing a tab moves the attempt to the same position.
 */
package com.dornerio.tbapp.android.dailyquiz.attempt;

import com.dornerio.tbapp.customviews.RecyclableTabs;

class TabSelectionListener extends RecyclableTabs.PageChangeListener {

    final DailyQuizAttemptActivity activity;

    TabSelectionListener(DailyQuizAttemptActivity activity, RecyclableTabs recylableTabs) {
        // PageChangeListener is an inner class of RecyclableTabs, so its constructor must be
        // called on an enclosing RecyclableTabs instance.
        recylableTabs.super();
        this.activity = activity;
    }

    @Override
    public void notifySelected(int position) {
        // The base handling runs first, and then the navigator moves to the selected position.
        super.notifySelected(position);
        activity.pageNavigator.goToPosition(position);
    }

}
