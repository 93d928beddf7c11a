package com.dornerio.tbapp.android.video_section.ui

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A video category tapped on an exam's videos page: the list screen gets the category's and the
 * exam's names under the keys its VideoCategoryFragment reads in exam mode (examCategoryName,
 * examName), which it requires once the videos arrive.
 */
@RunWith(RobolectricTestRunner::class)
class VideoListActivityTest {
    @Test
    fun anExamsVideoCategoryIsHandedItsNames() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        VideoListActivity.startVideosList(host, "cat-1", "exam-1", "Mock Tests", "Exam One")

        val next = shadowOf(host).nextStartedActivity
        assertEquals(VideoListActivity::class.java.name, next.component?.className)
        assertEquals(listOf("cat-1", "exam-1", "Mock Tests", "Exam One"),
            listOf("categoryId", "examId", "examCategoryName", "examName").map { next.getStringExtra(it) })
    }
}
