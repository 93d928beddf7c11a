/*
 * Hosts the global previous-year-papers list under a fixed back toolbar and reports the screen and
 * the visit to analytics. As a payment activity, it launches the payment flow tagged with the
 * current screen name. Setup runs through onNewIntent, so first creation and every later intent
 * both rebuild the toolbar, resend the analytics and put a fresh sections fragment in the
 * container.
 */
package com.dornerio.tbapp.pyp_submodule

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar

import app.pyp.ui.PypSectionsFragment

import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.PreviousYearPapersVisitedEvent
import com.dornerio.tbapp.analytics.analytics_events.ScreenChangeEvent
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.test.R

import de.greenrobot.event.EventBus

import app.image.UiUtils

class PreviousYearPaperActivity : BasePaymentActivity() {

    lateinit var fragment: PypSectionsFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_previous_year_paper)
        // Passing the launch intent through onNewIntent gives first creation and later intents one
        // shared setup path.
        onNewIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        init()
    }

    override fun onStart() {
        super.onStart()
        // subscribe to the default event bus
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // unsubscribe from the default event bus
        EventBus.getDefault().unregister(this)
    }

    private fun init() {
        setupToolbar()
        sendScreenAnalytics()
        initViewModelObservers()
        sendAnalyticsEvent()
        initFragment()
    }

    private fun initFragment() {
        // replace drops any earlier sections fragment, so repeated init calls leave just one in
        // the container.
        fragment = PypSectionsFragment.create()
        // put the fragment into the container
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
    }

    private fun initViewModelObservers() {

    }


    private fun sendScreenAnalytics() {
        Analytics.trackScreenChange(ScreenChangeEvent("Global PYP Screen"), this)
    }

    private fun setupToolbar() {
        val toolBar = findViewById<Toolbar>(R.id.toolbar_actionbar)
        val toolbarTitle =
            UiUtils.setupBackToolbar(toolBar, "Previous Year Papers", "")
        toolbarTitle.setOnClickListener { view -> navigateBack(view) }
        setSupportActionBar(toolBar)
    }

    private fun navigateBack(view: View?) {
        onBackPressed()
    }

    private fun sendAnalyticsEvent() {
        Analytics.trackEvent(PreviousYearPapersVisitedEvent(), this)
    }


    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        // apply changes the passed model in place, stamping the current screen name on it just
        // before the launch.
        openAllPaymentIntentContract.launchAllPayments(purchaseModel.apply {
            screen = Analytics.getCurrentScreenName()
        })
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, PreviousYearPaperActivity::class.java)
            context.startActivity(intent)
        }
    }
}
