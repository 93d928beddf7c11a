/*
 * Shows the downloaded modules of one course. launch() stores the course id in the "course_id"
 * extra, and onCreate reads it back through courseID. onCreate sets the layout, then adds a
 * SelvoLiaDownloadFragment built with that id to the container if the container is empty. Last, it
 * sets the toolbar title, hides the subtitle and makes the navigation icon go back.
 */
package com.dornerio.tbapp.android.selvoLia.download.tab

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.selvolia.SelvoLiaDownloadFragment
import app.toast.FragmentUtils
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.ui.R

class SelvoLiaDownloadActivity : BaseActivity() {

    companion object Launcher {
        fun launch(
            context: Context,
            courseId: String
        ) {
            val intent = Intent(context, SelvoLiaDownloadActivity::class.java).apply {
                // The key must match the one courseID reads, or the fragment gets no course id.
                putExtra("course_id", courseId)
            }
            context.startActivity(intent)
        }
    }

    private val courseID: String
        get() {
            // Returns the extra that launch() stored, and an empty string when intent is null.
            return if (intent != null) intent?.getStringExtra("course_id")!! else ""
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.dornerio.tbapp.R.layout.purchased_course_downloads_activity)
        // The fragment is added before the toolbar is set up, and both happen after setContentView
        // so the container and toolbar views exist.
        init()
        setupToolbar()
    }
    private fun setupToolbar() {
        findViewById<TextView>(R.id.toolbar_title_tv).text = "Downloaded Modules"
        findViewById<TextView>(R.id.toolbar_sub_title).visibility = View.GONE
        findViewById<ImageView>(R.id.toolbar_navigation_iv).setOnClickListener {
            onBackPressed()
        }
    }
    private fun init() {
        initFragment()
    }

    /**
     * After the activity is recreated, the fragment manager restores the earlier fragment, so
     * adding unconditionally would put a second copy in the container.
     */
    private fun initFragment() {
        // Only add the downloads fragment when none is shown yet
        if ((supportFragmentManager.findFragmentById(com.dornerio.tbapp.R.id.fragment_container_fl) as SelvoLiaDownloadFragment?) == null) {
            val fragment =
                SelvoLiaDownloadFragment.newInstance(courseID)
            FragmentUtils.addFragment(
                this,
                com.dornerio.tbapp.R.id.fragment_container_fl,
                fragment
            )
        }
    }
}
