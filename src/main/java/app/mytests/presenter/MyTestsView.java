/*
 * Declares what the tests screen offers its presenter. This covers showing and hiding loading,
 * messages, toasts and errors, starting a test, opening a bundle, test details or
 * application-number info, and handling a callback result. It also renders the bundles and
 * specific exams alongside the data source used for further queries.
 */
package app.mytests.presenter;

import core.ResultCallback;
import data.TestData;
import app.ui2.LoadingDialog;

import com.dornerio.tbapp.base_question.QuestionMvpView;
import com.dornerio.tbapp.models.misc.MyTests;
import com.dornerio.tbapp.models.misc.ProductBundle;
import com.dornerio.tbapp.models.misc.Test;
import com.dornerio.tbapp.models.misc.TestSpecificExam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public interface MyTestsView extends QuestionMvpView<MyTestsBaseView> {
	void showMessage(String msg);

	void startTest(String id, boolean b, String toString, String parentId, Test test);

	void showLoading();

	LoadingDialog getTestSeriesData();

	void showProductBundle(ProductBundle productBundle, TestData testData);

	void showTestDetails(Test test);

	void showApplicationInfo(MyTests.ApplicationNumberInfo info, String title, boolean showDownload, MyTests mMyTests, TestData mTestData, Test currentTest);

	void handleResult(ResultCallback<Boolean, Object> result);

	void showError2(String error);

	void hideLoading();

	void showToast(String message);

	void showTestId(String examId);

	/**
	 * The data source itself is passed so the screen can query grouped tests and offline state
	 * while rendering.
	 */
	void showTestsData(LinkedHashMap<String, ArrayList<ProductBundle>> productBundlesByExam, HashMap<String, TestSpecificExam> testSpecificExams, MyTestsDataSource dataSource);
}
