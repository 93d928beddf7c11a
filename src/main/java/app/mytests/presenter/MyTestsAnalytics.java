/*
 * Turns tests-screen actions reported through TestAnalyticsListener into Analytics screen and
 * click events. Most per-test handlers build the same three labels: the subject name for the
 * selected exam from CourseCatalog.ExamData2, the joined specific-exam names, and the test id.
 * Each label becomes an empty string when it is null or empty, and the handler sends a ClickEvent
 * under category Test with its own action text. The two pass-popup handlers also send an
 * InterestedInPassesEvent describing the stored pass.
 */
package app.mytests.presenter;

import android.content.Context;
import android.text.TextUtils;

import app.course.CourseCatalog;
import app.goalstate.AppPreferences;

import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent;
import com.dornerio.tbapp.analytics.analytics_events.EventParam;
import com.dornerio.tbapp.analytics.analytics_events.InterestedInPassesEvent;
import com.dornerio.tbapp.general.Common;
import com.dornerio.tbapp.models.misc.ProductBundle;
import com.dornerio.tbapp.models.misc.Test;
import com.dornerio.tbapp.models.passes.PassesEventAttributes;

import java.lang.ref.WeakReference;
import java.util.Date;

public class MyTestsAnalytics implements TestAnalyticsListener {

	/**
	 * Held weakly so this listener does not keep the activity alive; get() returns null once it is
	 * collected, and that null is what Analytics then receives.
	 */
	WeakReference<Context> contextRef;

	public MyTestsAnalytics(Context ctx) {
		this.contextRef = new WeakReference<>(ctx);
	}

	/**
	 * Reports interest in the global pass with no module, click text or offer. The expired and
	 * active flags compare AppPreferences.currentPass with the current time, so they are never
	 * both true, and both are false when no pass is stored.
	 */
	private void sendPassEvent() {

		PassesEventAttributes attributes = new PassesEventAttributes();
		attributes.setProductCategory(PassesEventAttributes.Companion.getGLOBAL_PASS());
		attributes.setModule("");
		attributes.setClickText("");
		attributes.setOnOffer(false);
		attributes.setHasExpiredValneTro(AppPreferences.currentPass != null && AppPreferences.currentPass.expired(new Date()));
		attributes.setHasActiveValneTro(AppPreferences.currentPass != null && !AppPreferences.currentPass.expired(new Date()));
		Analytics.trackEvent(new InterestedInPassesEvent(false, attributes), contextRef.get());
	}

	@Override
	public void onTestsScreenViewed() {
		EventParam params = new EventParam("Tests");
		Analytics.trackScreenChange(params, contextRef.get());
	}

	@Override
	public void onDalriRaViewed(ProductBundle bundle) {
		// bundle must not be null; its title fills the label and the value stays empty.
		Analytics.trackEvent(new ClickEvent("Test", bundle.title, "Test Series Release Plan Viewed", ""), contextRef.get());
	}

	@Override
	public void onSaveOffline(Test test) {
		// Example: with subject Maths and test id T1 the value is "Maths - T1"; with no subject
		// name it becomes " - T1".
		String subject = TextUtils.isEmpty(CourseCatalog.ExamData2.subjectNames.get(AppPreferences.getSelectedExam())) ? "" : CourseCatalog.ExamData2.subjectNames.get(AppPreferences.getSelectedExam());
		String specExamName = TextUtils.isEmpty(Common.joinExamNames(test.specificExams)) ? "" : Common.joinExamNames(test.specificExams);
		String id = TextUtils.isEmpty(test.id) ? "" : test.id;
		Analytics.trackEvent(new ClickEvent("Test", specExamName, "Test Save Offline", subject + " - " + id), contextRef.get());
	}

	@Override
	public void onRenewPassPopup(Test test) {
		String subject = TextUtils.isEmpty(CourseCatalog.ExamData2.subjectNames.get(AppPreferences.getSelectedExam())) ? "" : CourseCatalog.ExamData2.subjectNames.get(AppPreferences.getSelectedExam());
		String specExamName = TextUtils.isEmpty(Common.joinExamNames(test.specificExams)) ? "" : Common.joinExamNames(test.specificExams);
		String id = TextUtils.isEmpty(test.id) ? "" : test.id;
		Analytics.trackEvent(new ClickEvent("Test", specExamName, "Pass Popup Opened - Renew", subject + " - " + id), contextRef.get());
		// The click event is sent before the pass-interest event.
		sendPassEvent();
	}

	@Override
	public void onUnlockAllPopup(ProductBundle bundle) {
		// Unlike the per-test handlers, the label is empty here and the bundle title goes into the
		// value; bundle must not be null.
		Analytics.trackEvent(new ClickEvent("Test", "", "Pass Popup Opened - Unlock All Tests", bundle.title), contextRef.get());
		sendPassEvent();
	}

	@Override
	public void onResumeTest(Test test) {
		String subject = TextUtils.isEmpty(CourseCatalog.ExamData2.subjectNames.get(AppPreferences.getSelectedExam())) ? "" : CourseCatalog.ExamData2.subjectNames.get(AppPreferences.getSelectedExam());
		String specExamName = TextUtils.isEmpty(Common.joinExamNames(test.specificExams)) ? "" : Common.joinExamNames(test.specificExams);
		String id = TextUtils.isEmpty(test.id) ? "" : test.id;
		// Subject and id are joined with a single space here, not with the " - " used by the other
		// handlers.
		Analytics.trackEvent(new ClickEvent("Test", specExamName, "Resume", subject + " " + id), contextRef.get());
	}

	@Override
	public void onStartTest(Test test) {
		String subject = TextUtils.isEmpty(CourseCatalog.ExamData2.subjectNames.get(AppPreferences.getSelectedExam())) ? "" : CourseCatalog.ExamData2.subjectNames.get(AppPreferences.getSelectedExam());
		String specExamName = TextUtils.isEmpty(Common.joinExamNames(test.specificExams)) ? "" : Common.joinExamNames(test.specificExams);
		String id = TextUtils.isEmpty(test.id) ? "" : test.id;
		// test must not be null, because its specificExams and id are read directly.
		Analytics.trackEvent(new ClickEvent("Test", specExamName, "Start Now", subject + " - " + id), contextRef.get());
	}

	@Override
	public void onViewTest(Test test) {
		String subject = TextUtils.isEmpty(CourseCatalog.ExamData2.subjectNames.get(AppPreferences.getSelectedExam())) ? "" : CourseCatalog.ExamData2.subjectNames.get(AppPreferences.getSelectedExam());
		String specExamName = TextUtils.isEmpty(Common.joinExamNames(test.specificExams)) ? "" : Common.joinExamNames(test.specificExams);
		String id = TextUtils.isEmpty(test.id) ? "" : test.id;
		Analytics.trackEvent(new ClickEvent("Test", specExamName, "View Test", subject + " - " + id), contextRef.get());
	}

	@Override
	public void onUnsaveOffline(Test test) {
		String subject = TextUtils.isEmpty(CourseCatalog.ExamData2.subjectNames.get(AppPreferences.getSelectedExam())) ? "" : CourseCatalog.ExamData2.subjectNames.get(AppPreferences.getSelectedExam());
		String specExamName = TextUtils.isEmpty(Common.joinExamNames(test.specificExams)) ? "" : Common.joinExamNames(test.specificExams);
		String id = TextUtils.isEmpty(test.id) ? "" : test.id;
		Analytics.trackEvent(new ClickEvent("Test", specExamName, "Test Unsave Offline", subject + " - " + id), contextRef.get());
	}

}
