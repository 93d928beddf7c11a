/*
 * Lists attempted tests or quizzes in an activity that can take payments. The companion helpers
 * pack flags and names into a Bundle. The activity reads that Bundle for its toolbar, and the
 * whole extras bundle goes to the JallaRixFragment. onCreate reads the extras before the toolbar
 * is built, because setupToolbar uses the fields they fill. Payment success is passed on to the
 * fragment, and EventBus registration is paired across onStart and onStop.
 */
package com.dornerio.tbapp.android.ui.activities.jallaRix

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import core.ResultCallback
import app.mytests.presenter.MyTestsAnalytics
import app.mytests.presenter.MyTestsBaseView
import app.mytests.presenter.MyTestsDataSource
import app.mytests.presenter.MyTestsPresenter
import app.mytests.presenter.MyTestsView
import app.mytests.presenter.TestPresenter
import app.toast.FragmentUtils
import app.ui2.LoadingDialog
import com.razorpay.PaymentData
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.android.ui.activities.jallaRix.fragments.JallaRixFragment
import com.dornerio.tbapp.models.misc.MyTests
import com.dornerio.tbapp.models.misc.ProductBundle
import com.dornerio.tbapp.models.misc.Test
import com.dornerio.tbapp.models.misc.TestSpecificExam
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.payment.BasePaymentActivity
import de.greenrobot.event.EventBus
import data.TestData as ProductBundleCallback
import app.image.UiUtils

class AttemptedTestActivity : BasePaymentActivity(), MyTestsView {

    companion object {
        fun start(ctx: Context, bundle: Bundle) {
            ctx.startActivity(Intent(ctx, AttemptedTestActivity::class.java).apply { putExtras(bundle) })
        }

        /**
         * Marks the launch as neither quiz nor exam screen but stores the goal name under
         * examScreen. Because isExamScreen is false, setupToolbar shows no subtitle, and the name
         * and goalId only reach the fragment.
         */
        fun startSuper(ctx: Context, goalId: String, goalName: String) {
            val bundle = Bundle()
            bundle.putBoolean("isQuiz", false)
            bundle.putBoolean("isExamScreen", false)
            bundle.putBoolean("isSuper", true)
            bundle.putString("examScreen", goalName)
            bundle.putString("goalId", goalId)
            start(ctx, bundle)
        }

        /**
         * Setting isExamScreen true makes examName the toolbar subtitle. For example,
         * startExam(ctx, true, "t1", "SSC") gives the attempted-quizzes title with subtitle "SSC",
         * and targetId goes through to the fragment.
         */
        fun startExam(ctx: Context, isQuiz: Boolean, targetId: String, examName: String) {
            val bundle = Bundle()
            bundle.putBoolean("isQuiz", isQuiz)
            bundle.putBoolean("isExamScreen", true)
            bundle.putString("examScreen", examName)
            bundle.putString("targetId", targetId)
            start(ctx, bundle)
        }
    }

    private var isExamScreen = false
    private var examScreenName = ""
    private var fragment: JallaRixFragment? = null
    /**
     * Built on first access, which in onCreate is presenter.initialize() after super.onCreate. The
     * MyTestsPresenter receives an empty string.
     */
    val presenter by lazy { TestPresenter(this, MyTestsPresenter(this, ""), MyTestsAnalytics(this)) }

    /**
     * Returns a new LoadingDialog on each call instead of reusing one.
     */
    override fun getTestSeriesData(): LoadingDialog {
        return LoadingDialog(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attempted_tests)
        readIntentExtras()
        presenter.initialize()
        setupToolbar()
        // as? gives null instead of throwing if the container holds another fragment type, and in
        // that case a new fragment is added.
        fragment = supportFragmentManager.findFragmentById(R.id.fragment_container_fl) as? JallaRixFragment
        // A new fragment is added only when none was restored after recreation.
        if (fragment == null) {
            // extras!! throws if the activity was started without extras.
            fragment = JallaRixFragment.newInstance(intent.extras!!)
            FragmentUtils.addFragmentToActivity(this, R.id.fragment_container_fl, fragment!!)
        }
    }

    override fun onPaymentSuccess(text: String?, paymentData: PaymentData?) {
        super.onPaymentSuccess(text, paymentData)
        // Runs after the base class has handled the payment and is skipped when no fragment
        // exists.
        if (fragment != null) fragment!!.onPaymentSuccess(text, paymentData)
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // Stopping the presenter here does not create it, because onCreate already initialized the
        // lazy value.
        presenter.stop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Stamps the current analytics screen name on the purchase model before the payments flow
     * starts through the base-class contract.
     */
    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        val s = openAllPaymentIntentContract
        val currentScreen = Analytics.getCurrentScreenName()
        purchaseModel.screen = currentScreen
        s.launchAllPayments(purchaseModel)
    }

    private fun readIntentExtras() {
        // Both reads fall back to false and "" when the intent or the extra is absent.
        isExamScreen = intent?.getBooleanExtra("isExamScreen", false) ?: false
        examScreenName = if (intent != null) intent.getStringExtra("examScreen") ?: "" else ""
    }

    override fun showMessage(message: String) {}

    private fun setupToolbar() {
        val toolbar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        // Unlike readIntentExtras, this treats intent and extras as non-null. A missing isQuiz
        // reads as false, which gives the attempted-tests title.
        val isQuiz = intent!!.extras!!.getBoolean("isQuiz")
        val title = if (isQuiz) getString(com.dornerio.tbapp.resource_module.R.string.attempted_quizzes) else getString(com.dornerio.tbapp.resource_module.R.string.attempted_tests)
        val examName = if (isExamScreen) examScreenName else ""

        UiUtils.setupBackToolbar(toolbar, title, examName)
                .setOnClickListener { view -> onToolbarNavigationClick(this, view) }

        setSupportActionBar(toolbar)
    }

    private fun onToolbarNavigationClick(activity: AttemptedTestActivity, view: View) {
        activity.onBackPressed()
    }

    /**
     * This callback and every one below it have empty bodies, so presenter calls for errors,
     * loading, test data, toasts and navigation have no effect in this activity.
     */
    override fun showError2(error: String) {}

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun setLoading(isLoading: Boolean) {}

    override fun showTestsData(testsData: LinkedHashMap<String, ArrayList<ProductBundle>>, combinedIds: HashMap<String, TestSpecificExam>, dataSource: MyTestsDataSource) {}

    override fun startTest(testId: String, isQuiz: Boolean, type: String, subcat: String, test: Test) {}

    override fun showProductBundle(productBundle: ProductBundle, callback: ProductBundleCallback) {}

    override fun showApplicationInfo(applicationInfo: MyTests.ApplicationNumberInfo, deeplink: String, isPurchased: Boolean, myTest: MyTests, testCallback: ProductBundleCallback, test: Test) {}

    override fun showTestId(testId: String) {}

    override fun handleResult(result: ResultCallback<Boolean, Any>) {}

    override fun showTestDetails(test: Test) {}

    override fun showToast(message: String) {}

    override fun showLoader() {}

    override fun hideLoader() {}

    override fun setPresenter(myTestsBaseView: MyTestsBaseView) {}
}
