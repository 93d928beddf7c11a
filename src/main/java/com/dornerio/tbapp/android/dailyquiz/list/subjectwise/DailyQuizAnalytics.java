package com.dornerio.tbapp.android.dailyquiz.list.subjectwise;

import android.content.Context;

import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent;
import com.dornerio.tbapp.analytics.analytics_events.EventParam;
import com.dornerio.tbapp.models.misc.Test;

/**
 * Analytics of one subject's quiz list: the screen view and the quiz that is opened, in the form
 * the daily quiz list's own analytics use.
 */
class DailyQuizAnalytics {

    private final Context context;

    DailyQuizAnalytics(Context context) {
        this.context = context;
    }

    void trackScreenView() {
        Analytics.trackScreenChange(new EventParam("Subject Quizzes"), context);
    }

    /**
     * A resumable quiz logs "Quiz Resumed", any other "Quiz Started", under the current screen and
     * the quiz title.
     */
    void trackQuizOpened(Test test) {
        String action = test.resumable ? "Quiz Resumed" : "Quiz Started";
        Analytics.trackEvent(new ClickEvent(Analytics.getFirebaseCurrentScreen(), test.title, action, ""), context);
    }
}
