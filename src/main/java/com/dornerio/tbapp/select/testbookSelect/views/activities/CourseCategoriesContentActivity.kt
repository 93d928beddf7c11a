/*
 * Shows the categories content fragment for one course and passes activity results and close
 * events to it. launch stores the course id, title and skill flag, and onCreate hands that bundle
 * unchanged to CourseCategoriesContentFragment. The fragment sits in the container with id
 * course_categories_content_rv, and onActivityResult finds it there by that id.
 */
package com.dornerio.tbapp.select.testbookSelect.views.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.testbookSelect.views.fragments.CourseCategoriesContentFragment
import de.greenrobot.event.EventBus
import app.toast.FragmentUtils

class CourseCategoriesContentActivity : BaseActivity() {
    companion object Launcher {
        fun launch(context: Context, courseId: String, courseTitle: String, isSkillCourse: Boolean) {
            val intent = Intent(context, CourseCategoriesContentActivity::class.java)
            intent.putExtras(Bundle().apply {
                putString("course_id", courseId)
                putString("course_title", courseTitle)
                putBoolean("is_skill_course", isSkillCourse)
            })
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_course_categories_content)
        initFragment()
    }

    private fun initFragment() {
        val args = intent.extras
        // launch always sets extras, so this check matters only when the activity is started some
        // other way; then no fragment is added.
        if (args != null) {
            FragmentUtils.addFragment(this, R.id.course_categories_content_rv,
                    CourseCategoriesContentFragment.newInstance(args), "CourseCategoriesContentFragment")
        }
    }

    /**
     * Results go on to the fragment in the container only when it is a
     * CourseCategoriesContentFragment; otherwise they stop here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val frag = supportFragmentManager.findFragmentById(R.id.course_categories_content_rv)
        if (frag != null && frag is CourseCategoriesContentFragment)
            frag.onActivityResult(requestCode, resultCode, data)
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Any String posted on the default EventBus between onStart registration and onDestroy closes
     * the screen.
     */
    fun onEventMainThread(screen: String) {
        onBackPressed()
    }
}
