/*
 * Shows a layout with a back-arrow toolbar, titled from a string resource, and reports a
 * screen-change analytics event each time the screen resumes. onCreate sets the layout before
 * calling init, so the toolbar lookup finds its view. Tapping the toolbar runs the activity's
 * normal back handling.
 */
package com.dornerio.tbapp.base.xScreen

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.EventParam
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.ui.R
import app.image.UiUtils

class XActivity : BaseActivity() {

    private fun init() {
        setupToolbar()
        initFragment()
    }

    private fun initFragment() {
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(com.dornerio.tbapp.ui.R.id.toolbar_actionbar)

        // The listener is attached to the view that setupBackToolbar returns, and each click is
        // forwarded to onBackPressed.
        UiUtils.setupBackToolbar(
            toolbar,
            resources.getString(com.dornerio.tbapp.resource_module.R.string.x_activity_title),
            ""
        ).setOnClickListener { handleNavigationClick(this, it) }

        setSupportActionBar(toolbar)
    }

    companion object {
        private fun handleNavigationClick(activity: XActivity, view: View) {
            activity.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.x_activity)
        init()
    }

    override fun onResume() {
        super.onResume()
        // Tracked in onResume rather than onCreate, so the event is recorded again whenever the
        // user returns to this screen from another one.
        Analytics.trackScreenChange(EventParam("X Screen Name"), this)
    }
}
