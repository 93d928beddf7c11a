/*
 * Builds the post-enrolment screen directly from an intent with the extras the course page passes.
 * It waits for the list, checks the rows, and taps start preparing. The tap must open the course
 * dashboard with a bundle holding the product id and name, and it must finish this screen.
 */
package com.dornerio.tbapp.android.courseScreen.syteRo

import android.content.Intent
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.selvoLia.SelvoLiaActivity
import com.dornerio.tbapp.models.SelvoLiaBundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.idleUntil
import testjobs.rowTexts

/** The screen after a course is enrolled, opened with the extras the course page gives it: the course's name and content counts show, and "start preparing" opens the course's dashboard. */
@RunWith(RobolectricTestRunner::class)
class SyteRoActivityTest {

    @Test
    fun anEnrolledCourseShowsItsContentAndOpensItsDashboard() {
        // The counts go in as strings. course_name is the shown title, while product_id and
        // product_name feed the next screen's bundle.
        val intent = Intent(ApplicationProvider.getApplicationContext(), SyteRoActivity::class.java)
            .putExtra("videos", "12").putExtra("quiz", "3").putExtra("pdf", "4")
            .putExtra("course_name", "Maths Course").putExtra("is_free", false).putExtra("product_id", "c1").putExtra("product_name", "Maths")
        val screen = Robolectric.buildActivity(SyteRoActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.free_course_purchase_rv)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }

        // Expected from the extras: videos "12" as "10+ Videos", quiz "3" as "3+ Quizzes" and pdf
        // "4" as "4+ PDFs", after the greeting and the course name.
        assertEquals(listOf("Congratulations on starting New Course", "Maths Course", "10+ Videos", "3+ Quizzes", "4+ PDFs"), rowTexts(list))
        screen.findViewById<Button>(R.id.start_preparing_cta_btn).performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(SelvoLiaActivity::class.java.name, next.component!!.className)
        assertEquals(listOf("c1", "Maths"), next.getParcelableExtra<SelvoLiaBundle>("selvoLiaBundle")!!.let { listOf(it.productId, it.productName) })
        assertTrue(screen.isFinishing)
    }
}
