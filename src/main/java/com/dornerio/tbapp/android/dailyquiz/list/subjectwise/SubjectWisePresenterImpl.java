/*
 * Connects SubjectWiseView and DailyQuizSubjectModel. The constructor makes this the view's
 * presenter and the model's load listener. start2 shows loading and the quiz count, then asks the
 * model to refresh, and the result comes back through onQuizzesLoaded or onLoadFailed. EventBus
 * events toggle the "no quiz on filter" message, and stop clears the model and unregisters.
 */
package com.dornerio.tbapp.android.dailyquiz.list.subjectwise;

import com.dornerio.tbapp.models.dailyQuiz.DailyQuizQuizItem;
import com.dornerio.tbapp.models.events.EventGeneral;
import com.dornerio.tbapp.models.misc.Test;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public class SubjectWisePresenterImpl implements SubjectWisePresenter, QuizLoadCallback {
	private SubjectWiseView view;
	private DailyQuizSubjectModel model;
	private DailyQuizAnalytics tracker;

	public SubjectWisePresenterImpl(SubjectWiseView view, DailyQuizSubjectModel model, DailyQuizAnalytics tracker) {
		this.view = view;
		this.model = model;
		this.tracker = tracker;
		view.attachView(this);
		model.setListener(this);
	}

	@Override
	public void onQuizzesLoaded(ArrayList<DailyQuizQuizItem> today, ArrayList<DailyQuizQuizItem> other) {
		view.setLoading(false);
		// Shows the lists if either one has items. Null or empty in both gives the empty state.
		if ((today != null && today.size() != 0) || (other != null && other.size() != 0)) {
			view.showQuizzes(today, other);
		} else {
			view.showEmptyState();
		}
	}

	@Override
	public void start2() {
		// retry re-enters start2, so the registration check keeps this presenter registered once.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		view.setLoading(true);
		if (model.getTests() == null) {
			view.showQuizCount(model.getCategoryName(), 0);
		} else {
			view.showQuizCount(model.getCategoryName(), model.getTests().size());
		}
		tracker.trackScreenView();
		model.refresh();
	}

	@Override
	public void onLoadFailed(int type, String message) {
		view.setLoading(false);
		handleLoadError(type, message);
	}

	/**
	 * Finds the picked test by id in the model's list and uses that copy to decide. An unattempted
	 * test opens for taking, an attempted one opens its results, and the model is cleared in both
	 * cases. If no id matches, nothing happens.
	 */
	@Override
	public void onTestSelected(Test test) {
		for (Test t : model.getTests()) {
			if (t.id.equals(test.id)) {
				if (t.getAttemptedTestDetails() == null) {
					view.openTest(test.id, model.getCourseId(), model.findTest(test.id));
					tracker.trackQuizOpened(test);
					model.clear();
				} else {
					view.openResults(model.getCourseId(), test.id);
					model.clear();
				}
				break;
			}
		}
	}

	/**
	 * The message is always shown. Type 0 also shows the loader, type 1 hides it, and other types
	 * do nothing more.
	 */
	public void handleLoadError(int type, String message) {
		view.showError(message);
		switch (type) {
			case 0: {
				view.showLoader();
				break;
			}
			case 1: {
				view.hideLoader();
				break;
			}
		}
	}

	/**
	 * EventBus calls this on the main thread because of the method name, so view calls here are
	 * made on the UI thread.
	 */
	public void onEventMainThread(EventGeneral event) {
		switch (event.type) {
			case SHOW_NO_QUIZ_ON_FILTER:
				view.showNoQuizOnFilter();
				break;

			case HIDE_NO_QUIZ_ON_FILTER:
				view.hideNoQuizOnFilter();
				break;

			default:
				break;
		}
	}

	@Override
	public void retry() {
		start2();
	}

	@Override
	public void stop() {
		model.clear();
		EventBus.getDefault().unregister(this);
	}

}
