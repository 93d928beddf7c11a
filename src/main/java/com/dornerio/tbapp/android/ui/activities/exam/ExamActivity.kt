/*
 * Hosts an ExamFragment built from the launching intent's extras and sends purchase requests into
 * the all-payments flow of BasePaymentActivity, first tagging each one with the current analytics
 * screen name. onCreate sets the layout before initFragment, so the container exists when the
 * fragment is placed. The activity is registered on the default EventBus only between onStart and
 * onStop.
 */
package com.dornerio.tbapp.android.ui.activities.exam

import android.os.Bundle
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.payment.BasePaymentActivity
import de.greenrobot.event.EventBus
import app.exam.ExamFragment
import app.toast.FragmentUtils

class ExamActivity : BasePaymentActivity() {

    private fun initFragment() {
        val bundle = intent.extras
        // Without extras no fragment is created and the container stays empty.
        if (bundle != null) {
            // The lookup uses the container the fragment is placed into below, so a restored
            // fragment is found and kept.
            var fragment = supportFragmentManager.findFragmentById(R.id.exam_activity_fl) as ExamFragment?
            if (fragment == null) {
                fragment = ExamFragment.newInstance(bundle)
                FragmentUtils.replaceFragment(this, R.id.exam_activity_fl, fragment)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.exam_activity)
        initFragment()
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop keeps each start/stop cycle balanced, since
        // EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The model is changed in place: its screen field is overwritten with the current analytics
     * screen name before the all-payments contract launches it.
     */
    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        val intentContract = openAllPaymentIntentContract
        val screen = Analytics.getCurrentScreenName()
        purchaseModel.screen = screen
        intentContract.launchAllPayments(purchaseModel)
    }

    companion object {

    }
}
