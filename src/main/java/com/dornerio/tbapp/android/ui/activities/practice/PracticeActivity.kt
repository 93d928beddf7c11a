/*
 * Shows a practice screen for one course. A companion launcher packs a CourseInfo and a subject
 * title into the intent extras. onCreate then reads the course, titles a back toolbar from it and
 * hosts a PracticeTabsFragment built from the same extras. init fixes the order loadExtras,
 * setupToolbar, initFragment, because the toolbar reads courseInfo. Analytics records a screen
 * change on each resume.
 */
package com.dornerio.tbapp.android.ui.activities.practice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.image.UiUtils
import app.practice.PracticeTabsFragment
import app.toast.FragmentUtils
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.EventParam
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.practice.models.CourseInfo

class PracticeActivity : BaseActivity() {

    /**
     * Set only by loadExtras from the course_info extra. Because it is lateinit, reading it before
     * then, or when that extra is absent, throws an UninitializedPropertyAccessException.
     */
    private lateinit var courseInfo: CourseInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.practice_activity)
        init()
    }

    override fun onResume() {
        super.onResume()
        // Placed in onResume rather than onCreate, so coming back to this screen from another
        // activity logs it again.
        Analytics.trackScreenChange(
            EventParam("Practice Module"),
            this
        )
    }

    private fun loadExtras() {
        val extras = intent.extras
        if (extras != null) {
            if (extras.containsKey(PARAM_COURSE_INFO)) {
                // The !! throws if the key is present but holds null.
                courseInfo = extras.getParcelable(PARAM_COURSE_INFO)!!
            }
            if (extras.containsKey(PARAM_SUBJECT_TITLE)) {
                val s = extras.getString(PARAM_SUBJECT_TITLE)!!
            }
        }
    }

    private fun setupToolbar() {
        val toolBar = findViewById(R.id.toolbar_actionbar) as Toolbar
        // The title is the course text, a space, then the practice string resource; the returned
        // view's click is routed to onToolbarBackClick.
        UiUtils.setupBackToolbar(
            toolBar,
            "${courseInfo.text} ${getString(com.dornerio.tbapp.resource_module.R.string.practice)}",
            ""
        ).setOnClickListener(::onToolbarBackClick)
        setSupportActionBar(toolBar)
    }

    private fun onToolbarBackClick(view: View) = onBackPressed()

    private fun init() {
        loadExtras()
        setupToolbar()
        initFragment()
    }

    private fun initFragment() {
        val extras = intent.extras

        // After recreation the fragment manager restores the earlier fragment into the container,
        // so a new one is created and added only when none is found, which avoids stacking two tab
        // fragments.
        var fragment = supportFragmentManager
            .findFragmentById(R.id.fragment_container_fl) as PracticeTabsFragment?
        if (fragment == null) {
            // Passes the whole extras bundle, which is null if the activity was started without
            // extras.
            fragment = PracticeTabsFragment.newInstance(extras)
            FragmentUtils.addFragment(
                this,
                R.id.fragment_container_fl,
                fragment
            )
        }
        setFragment(fragment)
    }

    fun setFragment(fragment: PracticeTabsFragment) {

    }


    companion object {

        private const val PARAM_COURSE_INFO = "course_info"
        private const val PARAM_SUBJECT_TITLE = "subject_title"

        /**
         * subjectTitle defaults to an empty string, and both extras are always written, so
         * loadExtras finds both keys whenever this launcher is used.
         */
        fun start(context: Context, courseInfo: CourseInfo, subjectTitle: String = "") {
            val bundle = Bundle()
            bundle.putParcelable(PARAM_COURSE_INFO, courseInfo)
            bundle.putString(PARAM_SUBJECT_TITLE, subjectTitle)

            val intent = Intent(context, PracticeActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /**
         * Builds a minimal CourseInfo from just an id and a title, filling the rest with 0, three
         * falses, an empty string and null, for callers that hold no full course object.
         */
        fun startWithId(
            context: Context,
            id: String,
            title: String = "",
            subjectTitle: String = ""
        ) {
            start(
                context,
                CourseInfo(id, 0, false, false, false, title, "", null),
                subjectTitle
            )
        }


    }
}
