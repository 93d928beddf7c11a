/*
 * Hosts PracticeFragment under a back-navigation toolbar titled with the practice string. onCreate
 * sets the layout, then builds the toolbar, then adds the fragment. A fragment is added only when
 * the container is empty, so a restored one is kept.
 */
package com.dornerio.tbapp.android.ui.activities.dashboard.practice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.toast.FragmentUtils
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import practice.PracticeFragment
import app.image.UiUtils

class PracticeGlobalActivity : BaseActivity() {

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar_actionbar)

        val title = getString(com.dornerio.tbapp.resource_module.R.string.practice)
        // The returned view handles back clicks; the second text is left empty.
        UiUtils.setupBackToolbar(
            toolbar,
            title, ""
        ).setOnClickListener { onBackPressed() }

        // Makes the configured toolbar this activity's action bar.
        setSupportActionBar(toolbar)
    }

    private fun init() {
        setupToolbar()
        initFragment()
    }

    private fun initFragment() {
        // Looks up an existing fragment so a restored instance is not replaced; this looks in
        // fragment_container_fl, where new fragments also go.
        val fragment: PracticeFragment? =
            supportFragmentManager.findFragmentById(R.id.fragment_container_fl) as PracticeFragment?
        if (fragment == null) {
            val fr = PracticeFragment.create()
            FragmentUtils.showFragment(this, R.id.fragment_container_fl, fr)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be in place before init() looks up the toolbar and the fragment
        // container.
        setContentView(R.layout.practice_global_activity)
        init()
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, PracticeGlobalActivity::class.java)
            // Starts the activity without launch options.
            ContextCompat.startActivity(context, intent, null)
        }
    }
}
