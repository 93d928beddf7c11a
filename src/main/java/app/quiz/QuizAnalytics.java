/*
 * Sends quiz analytics through Analytics using the context given at construction. It logs a screen
 * change for the all-quizzes list, and click events tagged with the current screen for starting a
 * quiz or picking a subject.
 */
package app.quiz;

import android.content.Context;

import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent;
import com.dornerio.tbapp.analytics.analytics_events.EventParam;
import com.dornerio.tbapp.models.misc.Test;

public class QuizAnalytics {

    private Context context;

    public QuizAnalytics(Context context) {
        this.context = context;
    }

    public void trackAllQuizzesClick() {
        Analytics.trackScreenChange(new EventParam("All Quizzes"), context);
    }


    public void trackQuizStarted(Test test) {
        // Resumable tests are logged as "Quiz Resumed" and all others as "Quiz Started", both
        // labelled with the test title.
        if (test.resumable) {
            Analytics.trackEvent(new ClickEvent(Analytics.getFirebaseCurrentScreen(), test.title, "Quiz Resumed", ""), context);
        } else {
            Analytics.trackEvent(new ClickEvent(Analytics.getFirebaseCurrentScreen(), test.title, "Quiz Started", ""), context);
        }
    }

    public void trackSubjectSelected(String subjectName) {
        Analytics.trackEvent(new ClickEvent(Analytics.getFirebaseCurrentScreen(), subjectName, "Quiz Subject Selected", ""), context);
    }
}
