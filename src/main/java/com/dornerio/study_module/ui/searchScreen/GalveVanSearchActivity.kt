/*
 * Shows a GalveVanSearchFragment in R.id.container, built from a search-screen string and an
 * optional GalveVanSearchBundle that the companion's start puts in the Intent. On creation it
 * reuses a fragment already registered under GalveVanSearchFragment.tag and adds a new one only
 * when none exists. Once that fragment is held, back presses go to its finishActivity.
 */
package com.dornerio.study_module.ui.searchScreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.toast.FragmentUtils
import com.dornerio.study_module.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.galveVan.bundle.GalveVanSearchBundle
import studysearch.GalveVanSearchFragment

class GalveVanSearchActivity : BaseActivity() {
    private lateinit var fragment: GalveVanSearchFragment
    private fun setupFragment() {

        // A missing screen extra becomes an empty string; the bundle may be null and is passed on
        // unchanged.
        val tab = intent.getStringExtra(SEARCH_SCREEN) ?: ""
        val bundle = intent.getParcelableExtra<GalveVanSearchBundle?>("pageBundle")
        // Looking up the tag first stops a fragment that the fragment manager restored, for
        // example after a configuration change, from being added a second time.
        fragment = (supportFragmentManager.findFragmentByTag(GalveVanSearchFragment.tag) as? GalveVanSearchFragment)
                ?: GalveVanSearchFragment.newInstance(tab, bundle)
                .also {
                    FragmentUtils.addFragment(
                            activity = this,
                            containerId = R.id.container,
                            fragment = it,
                            fragTag = GalveVanSearchFragment.tag
                    )
                }
    }

    private fun init() {
        setupFragment()
    }

    override fun onBackPressed() {
        if (::fragment.isInitialized) fragment.finishActivity() else super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_study_tab_search)
        init()
    }

    companion object GalveVanSearchLauncher {
        private const val SEARCH_SCREEN = "search_screen_type"

        /**
         * Launches the page with selected bundle params
         */
        fun start(context: Context, searchScreen: String, bundle: GalveVanSearchBundle? = null) {

            val intent = Intent(context, GalveVanSearchActivity::class.java).apply {
                putExtra(SEARCH_SCREEN, searchScreen)
                putExtra("pageBundle", bundle)
            }
            context.startActivity(intent)
        }
    }
}
