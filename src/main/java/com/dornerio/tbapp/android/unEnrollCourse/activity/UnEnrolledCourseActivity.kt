/*
 * Screen that lists unenrolled courses. onCreate sets the layout, then wires the toolbar, then
 * adds UnenrolledCourseFragment into the layout's container. The layout must be set first, because
 * setupToolbar finds its views in it and the fragment is placed in a container it defines.
 */
package com.dornerio.tbapp.android.unEnrollCourse.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import app.toast.FragmentUtils
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.R
import app.image.setThrottledClickListener as setClickListener
import unenrolled.course.UnenrolledCourseFragment

class UnEnrolledCourseActivity : BaseActivity() {

    private fun setupToolbar() {
        // The back arrow only calls onBackPressed, through the throttled click listener imported
        // under an alias.
        findViewById<ImageView>(com.dornerio.tbapp.ui.R.id.back_arrow_iv).setClickListener {
            onBackPressed()
        }

        findViewById<TextView>(com.dornerio.tbapp.ui.R.id.title_tv).text = getString(com.dornerio.tbapp.resource_module.R.string.unenrolled_course)
    }

    private fun initFragment(){
        FragmentUtils.addFragment(
            this@UnEnrolledCourseActivity,
            R.id.unenrolled_course_container,
            UnenrolledCourseFragment(),
            fragTag = "UnEnrolledCourseFragment"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_unenrolled_course)
        setupToolbar()
        initFragment()

    }

    companion object {
        /** start the activity **/
        fun start(context: Context){
            // Builds an explicit Intent with no extras, so the screen takes no input from its
            // caller.
            context.startActivity(Intent(context, UnEnrolledCourseActivity::class.java))
        }
    }

}
