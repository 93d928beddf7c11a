/*
 * Hosts the language-change fragment under a back-arrow toolbar and decides where back navigation
 * goes. The first create and each later new intent both run init, which rebuilds the toolbar and
 * swaps in a fresh fragment, while onBackPressed reads the dashboard flag from the launching
 * intent.
 */
package com.dornerio.tbapp.android.changeLanguage

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.language.ChangeLanguageFragment
import com.dornerio.tbapp.LegacyModule
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.EventParam
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import app.image.UiUtils

class ChangeLanguageActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.change_language_activity)
        // Sends first setup through onNewIntent so that creation and re-delivery share one init
        // path; the empty Intent passed here is not stored, so the intent property still returns
        // the launching one.
        onNewIntent(Intent())
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        init()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        UiUtils.setupBackToolbar(
            toolbar,
            baseContext.getString(com.dornerio.tbapp.resource_module.R.string.change_language),
            ""
        )
            .setOnClickListener {
                // Toolbar taps go through onBackPressed, so they follow the same dashboard rule as
                // the system back button.
                handleToolbarNavigation(this, it)
            }
        setSupportActionBar(toolbar)
    }

    private fun handleToolbarNavigation(activity: ChangeLanguageActivity, view: View) {
        activity.onBackPressed()
    }

    private fun init() {
        setupToolbar()
        initFragment()
    }

    private fun initFragment() {
        // Replace removes any fragment already in the container, so repeated new intents leave one
        // instance.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.change_language_activity_container,
                ChangeLanguageFragment.newInstance()
            )
            .commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        // A missing extra reads as false and falls through to normal back handling.
        val dashboardNav = intent?.getBooleanExtra("dashboard_navigation", false)!!

        // Opened from the dashboard: go back to it instead of the previous screen
        if (dashboardNav) {
            LegacyModule.emitAction(Triple(
                this,
                "",
                LegacyModule.ACTIONS.START_DASHBOARD_ACTIVITY_FOR_RESTRICT_HAMBURGER)
            )
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        Analytics.trackScreenChange(EventParam("Change Language"), this)
    }

    companion object {
    }

}
