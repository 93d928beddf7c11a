/*
 * Hosts the about-course screen: it inflates a layout containing R.id.container and places an
 * AboutCourseFragment there, built from the launching intent's extras.
 */
package com.dornerio.tbapp.android.selvoLia.aboutTheCourse

import android.os.Bundle
import about.course.AboutCourseFragment
import app.toast.FragmentUtils
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity

class AboutTheCourseActivity : BaseActivity() {

    private fun init() {
        initFragment()
    }

    private fun initFragment() {
        // Nothing is loaded when the intent has no extras, and a fragment already in the
        // container, as after recreation, is kept instead of adding another.
        intent.extras?.let { extras ->
            supportFragmentManager.findFragmentById(R.id.container)
                    as AboutCourseFragment? ?: FragmentUtils.loadFragment(
                    this, R.id.container,
                    AboutCourseFragment.newInstance(extras)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before init, since initFragment needs the container to
        // exist.
        setContentView(com.dornerio.tbapp.R.layout.explore_exams_activity)
        init()
    }

    companion object
}
