/*
 * Shows a course resource list for one course. Start packs the resource type, course id and course
 * name into intent extras. OnCreate binds the layout, then init builds the toolbar before
 * attaching the fragment. The toolbar text comes from the resource type, falling back to the
 * course name, and the fragment receives the whole extras bundle.
 */
package com.dornerio.tbapp.android.courseResource.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding5.FragmentHostBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import course.modulelist.CourseResourceFragment
import app.image.UiUtils

class CourseResourceActivity : BaseActivity() {
    /**
     * This is null until onCreate sets the content view, and setupToolbar dereferences it, so init
     * must run only after that.
     */
    private var binding: FragmentHostBinding? = null

    companion object {
        private val resourceTypeKey = "resource_type"
        private val courseIdKey = "course_id"
        private val courseNameKey = "course_name"
        fun getCourseIdKey(): String {
            return courseIdKey
        }

        fun getCourseNameKey(): String {
            return courseNameKey
        }

        fun getResourceTypeKey(): String {
            return resourceTypeKey
        }

        /**
         * The type decides the toolbar title, and only the four labels matched in
         * getToolbarSubtitle give a type-specific one.
         */
        fun start(context: Context, type: String, courseId: String, courseName: String) {
            val intent = Intent(context, CourseResourceActivity::class.java)
            intent.putExtra(getResourceTypeKey(), type)
            intent.putExtra(getCourseIdKey(), courseId)
            intent.putExtra(getCourseNameKey(), courseName)
            context.startActivity(intent)
        }
    }

    private fun getCourseName(): String {
        // Falls back to an empty string when the extra is absent.
        return intent?.getStringExtra(courseNameKey) ?: ""
    }

    private fun initFragment() {

        // With no extras at all, no fragment is added and the container stays empty.
        intent.extras?.let {
            val fragment = CourseResourceFragment.newInstance(it)
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container, fragment, ""
                ).commit()
        }
    }

    private fun getToolbarSubtitle(): String {
        // Matching is exact and case-sensitive: "Quiz" gives the all-quiz string, while "quiz" or
        // a missing type shows the course name.
        return when (intent?.getStringExtra(resourceTypeKey)) {
            "Practice" -> getString(com.dornerio.tbapp.resource_module.R.string.all_practice)
            "Quiz" -> getString(com.dornerio.tbapp.resource_module.R.string.all_quiz)
            "Test" -> getString(com.dornerio.tbapp.resource_module.R.string.all_tests)
            "Notes" -> getString(com.dornerio.tbapp.resource_module.R.string.all_notes)
            else -> getCourseName()
        }
    }

    private fun setupToolbar() {
        val toolbar = binding?.toolbarBinding?.toolbar
        UiUtils.setupBackToolbar(toolbar!!, getToolbarSubtitle(), getCourseName())
            .setOnClickListener {
                handleToolbarNavigation(this, it)
            }
    }

    private fun handleToolbarNavigation(activity: CourseResourceActivity, view: View) {
        activity.onBackPressed()
    }

    fun init() {
        setupToolbar()
        initFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before init, because the toolbar is read from this binding.
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_course_resource
        )
        init()
    }
}
