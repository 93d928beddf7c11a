/*
 * Hosts the suggested test series list under a back toolbar. start opens it with no extras.
 * onCreate inflates the layout, sets the titled toolbar and places a new list fragment in the
 * container, replacing whatever the container held.
 */
package com.dornerio.tbapp.android.ui.activities.testSeries

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import suggestedtests.SuggestedTestsFragment
import app.image.UiUtils

class SuggestedTestsActivity : BaseActivity() {

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar_actionbar)
        // The subtitle is empty; a click on the returned view goes to navigateBack, which just
        // calls onBackPressed.
        UiUtils.setupBackToolbar(toolbar, getString(com.dornerio.tbapp.resource_module.R.string.suggested_test_series), "").setOnClickListener { navigateBack(this, it) }
        setSupportActionBar(toolbar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_your_exams_list)
        setupToolbar()
        // replace runs on every onCreate, including after recreation, so a restored fragment is
        // swapped for a fresh one.
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container_fl, SuggestedTestsFragment()).commit()
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, SuggestedTestsActivity::class.java)
            context.startActivity(intent)
        }

        private fun navigateBack(activity: SuggestedTestsActivity, it: View) {
            activity.onBackPressed()
        }
    }
}
