/*
 * Lists the tests-screen events reported for analytics: the screen view, bundle and pass popups,
 * and per-test start, resume, view and offline save or unsave.
 */
package app.mytests.presenter;

import com.dornerio.tbapp.models.misc.ProductBundle;
import com.dornerio.tbapp.models.misc.Test;

public interface TestAnalyticsListener {

	void onTestsScreenViewed();

	void onDalriRaViewed(ProductBundle bundle);

	void onSaveOffline(Test test);

	void onRenewPassPopup(Test test);

	void onUnlockAllPopup(ProductBundle bundle);

	void onResumeTest(Test test);

	void onStartTest(Test test);

	void onViewTest(Test test);

	void onUnsaveOffline(Test test);
}
