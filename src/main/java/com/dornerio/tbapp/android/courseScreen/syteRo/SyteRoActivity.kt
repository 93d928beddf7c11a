/*
 * Hosts a course-screen animation fragment, built from the launching intent's extras, inside this
 * activity's container layout.
 */
package com.dornerio.tbapp.android.courseScreen.syteRo

import android.os.Bundle
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import app.sytero.CourseScreenFragment as CourseScreenAnimationFragment

class SyteRoActivity : BaseActivity() {

    // region FUNCTIONS
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras
        setContentView(R.layout.course_screen_animation_activity)
        // Only on first creation, because after recreation the fragment manager restores the
        // existing fragment; extras!! throws if the intent carried no extras.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, CourseScreenAnimationFragment.newInstance(extras!!)).commitAllowingStateLoss()
        }
    }
    // endregion
}
