package com.dornerio.tbapp.base_course.dalreLio

import android.app.Activity
import android.os.Looper
import com.dornerio.tbapp.base.WebViewActivity
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.allViews
import java.time.Duration

/** A bought course's coding problem opened (as the day plan's coding row opens it): its button opens the problem's code page. */
@RunWith(RobolectricTestRunner::class)
class DalreLioActivityTest {
    @Test
    fun theCodingButtonOpensTheProblemsPage() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        DalreLioActivity.openModule(host, "c1", "m4", "Equation solver", "Maths Course")
        val screen = Robolectric.buildActivity(DalreLioActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the button's 600 ms tap guard
        allViews(screen.window.decorView).filterIsInstance<MaterialButton>().single().performClick()
        val page = shadowOf(screen).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component?.className)
        assertEquals(listOf("https://learn.example/courses/c1/class/entity/code/m4", "Equation solver"),
            listOf(page.getStringExtra("URL"), page.getStringExtra("TITLE")))
    }
}
