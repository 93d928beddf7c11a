/*
 * Hosts the enrolled test series list under a back toolbar. start launches it with no extras.
 * onCreate inflates the layout, sets up the toolbar and puts a new list fragment in the container.
 */
package com.dornerio.tbapp.android.ui.activities.testSeries

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import enrolledtests.EnrolledTestsFragment
import app.image.UiUtils

class EnrolledTestsActivity : BaseActivity() {

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar_actionbar)
        // The subtitle is empty; a click on the view returned by setupBackToolbar goes to
        // navigateBack, which calls onBackPressed.
        UiUtils.setupBackToolbar(toolbar, getString(com.dornerio.tbapp.resource_module.R.string.enrolled_test_series), "").setOnClickListener { navigateBack(this, it) }
        setSupportActionBar(toolbar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enrolled_test_series_list)
        setupToolbar()
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container_fl, EnrolledTestsFragment()).commit()
    }

    override fun onResume() {
        super.onResume()
        // Each resume inflates the layout again, rebuilds the toolbar and replaces the fragment
        // with a new instance, so the list is created afresh whenever the screen returns to the
        // foreground.
        setContentView(R.layout.activity_enrolled_test_series_list)
        setupToolbar()
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container_fl, EnrolledTestsFragment()).commit()
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, EnrolledTestsActivity::class.java)
            context.startActivity(intent)
        }

        private fun navigateBack(activity: EnrolledTestsActivity, it: View) {
            activity.onBackPressed()
        }
    }
}
