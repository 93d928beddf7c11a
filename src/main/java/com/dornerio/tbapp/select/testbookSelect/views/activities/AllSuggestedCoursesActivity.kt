/*
 * Hosts the suggested-courses fragment. launch writes the skill-course flag into the intent, and
 * initFragment reads it back once in onCreate to pass to the fragment.
 */
package com.dornerio.tbapp.select.testbookSelect.views.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.select.R
import app.groups.ui.SuggestedCoursesFragment as AllSuggestedCoursesFragment
import app.toast.FragmentUtils

class AllSuggestedCoursesActivity : BaseActivity() {

    companion object Launcher {
        fun launch(context: Context, isSkillCourse: Boolean = false) {
            val intent = Intent(context, AllSuggestedCoursesActivity::class.java)
            intent.putExtra("is_skill_course", isSkillCourse)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.all_suggested_courses_activity)
        initFragment()
    }

    /**
     * Recomputed on every read; with no intent, no extras or no key, it yields false.
     */
    private val isSkillCourse: Boolean
        get() = this.intent?.extras?.getBoolean("is_skill_course") ?: false

    private fun initFragment() {
        // The fragment's class name serves as its tag in fragment_host.
        FragmentUtils.addFragment(
            this,
            R.id.fragment_host,
            AllSuggestedCoursesFragment.getInstance(isSkillCourse),
            AllSuggestedCoursesFragment::class.java.name
        )
    }
}
