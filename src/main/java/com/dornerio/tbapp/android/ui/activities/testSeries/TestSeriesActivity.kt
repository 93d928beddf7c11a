/*
 * Payment-capable screen that shows the explore test series fragment and refreshes it when a
 * payment completes. The fragment reference is kept so the EventBus handler can reach it. The
 * activity is registered on the bus only between onStart and onStop, so events posted while it is
 * stopped are not handled here.
 */
package com.dornerio.tbapp.android.ui.activities.testSeries

import android.os.Bundle
import com.dornerio.tbapp.models.events.EventSuccess
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.payment.BasePaymentActivity
import de.greenrobot.event.EventBus
import app.diffutil.ExploreTestSeriesFragment
import app.toast.FragmentUtils

class TestSeriesActivity : BasePaymentActivity() {

    companion object

    private var fragment: ExploreTestSeriesFragment? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.dornerio.tbapp.R.layout.activity_test_series)

        fragment = ExploreTestSeriesFragment()

        FragmentUtils.replaceFragment(this, com.dornerio.tbapp.R.id.fragment_container_fl, fragment!!)
    }

    /**
     * EventBus calls this on the main thread for EventSuccess posts; only PAYMENT_COMPLETED
     * triggers a refresh.
     */
    fun onEventMainThread(eventSuccess: EventSuccess) {
        if (fragment != null) {
            if (eventSuccess.type.equals(EventSuccess.TYPE.PAYMENT_COMPLETED)) {
                fragment!!.refresh()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
    }
}
