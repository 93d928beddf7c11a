/*
 * Shows the saved articles list. onCreate returns early unless language selection passes;
 * otherwise it inflates the container, sets up the toolbar, attaches the fragment with its
 * presenter and tracks the screen view. The start helper records whether the screen came from a
 * link, and onBackPressed reads that flag to choose between opening the dashboard and normal back
 * navigation. The toolbar's navigation click goes through the same onBackPressed, so both back
 * paths behave alike.
 */
package com.dornerio.tbapp.android.savedArticles

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.dornerio.tbapp.LegacyModule
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.EventParam
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.repo.repositories.SavedArticlesRepository
import app.toast.FragmentUtils
import cards.SavedArticlesFragment
import cards.SavedArticlesPresenter
import app.image.UiUtils

class SavedArticlesActivity : BaseActivity() {

    companion object {
        private const val EXTRA_FROM_URL = "FROM_URL"
        /**
         * Exposes the private key so that callers reading or writing the extra use the same string
         * as start.
         */
        val fromUrlExtraKey: String
            get() = EXTRA_FROM_URL

        fun start(context: Context, fromUrl: Boolean) {
            val intent = Intent(context, SavedArticlesActivity::class.java)
            intent.putExtra(fromUrlExtraKey, fromUrl)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When this returns false, onCreate stops before setContentView, so no layout, fragment,
        // presenter or analytics event is set up.
        if (!Common.requireLanguageSelection(this, intent)) return
        setContentView(com.dornerio.tbapp.ui.R.layout.activity_fragment_container)
        setupToolbar()
        initFragment()
        Analytics.trackScreenChange(EventParam("Blog Saved"), this)
    }

    override fun onBackPressed() {
        // Opened from a link: go to the dashboard instead of the previous screen
        val fromUrl = intent.getBooleanExtra(fromUrlExtraKey, false)
        if (fromUrl) {
            // The action is sent as a Triple of this activity, an empty string and the dashboard
            // action; finish() then closes this screen, so back does not return to whatever was
            // below it.
            LegacyModule.emitAction(
                Triple(
                    this, "",
                    LegacyModule.ACTIONS.START_DASHBOARD_ACTIVITY
                )
            )
            finish()
        } else {
            super.onBackPressed()
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        UiUtils.setupBackToolbar(toolbar, getString(com.dornerio.tbapp.resource_module.R.string.saved_articles), "")
            .setOnClickListener({ view -> onToolbarNavigationClick(this, view) })

        setSupportActionBar(toolbar)
    }

    private fun initFragment() {
        // Reuses a fragment restored into the frame after recreation and adds a new one only when
        // none is found.
        var filterFragment = supportFragmentManager.findFragmentById(com.dornerio.tbapp.doubt.R.id.frameLayout)
                as SavedArticlesFragment?
        if (filterFragment == null) {
            filterFragment = SavedArticlesFragment.newInstance()
            FragmentUtils.addFragment(this, com.dornerio.tbapp.doubt.R.id.frameLayout, filterFragment)
        }
        SavedArticlesPresenter(this, SavedArticlesRepository.getInstance(), filterFragment)
    }

    private fun onToolbarNavigationClick(activity: SavedArticlesActivity, view: View) {
        activity.onBackPressed()
    }
}
