/*
 * Builds the zoom screen with an intent naming a PNG file written to app storage, waits until its
 * touch image view holds the decoded bitmap, and checks that back finishes the screen.
 */
package com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.notes

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.test.core.app.ApplicationProvider
import com.dornerio.tbapp.customviews.TouchImageView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testjobs.findView
import testjobs.idleUntil

/** A screenshot note tapped in a class's notes opens zoomed: the saved image file is shown full size, and back closes the screen. */
@RunWith(RobolectricTestRunner::class)
class ZoomNotesActivityTest {

    @Test
    fun aScreenshotNoteOpensItsSavedImage() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val file = File(app.filesDir, "note-1.png").apply {
            // A real 300 by 200 PNG is written to disk, so the screen has to load the file by its
            // path.
            outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val intent = Intent(app, ZoomNotesActivity::class.java).putExtra("img_path", file.absolutePath)
        val screen = Robolectric.buildActivity(ZoomNotesActivity::class.java, intent).setup().get()
        // Stays null until the view's drawable is a BitmapDrawable, which keeps the wait going
        // while the image loads.
        fun image() = (findView<TouchImageView>(screen.window.decorView)?.drawable as? BitmapDrawable)?.bitmap
        idleUntil { image() != null }

        // Matching the file's own 300 by 200 shows the image is displayed at full size, not scaled
        // down.
        assertEquals(listOf(300, 200), listOf(image()!!.width, image()!!.height))
        screen.findViewById<android.view.View>(com.dornerio.tbapp.R.id.backIV).performClick()
        assertTrue(screen.isFinishing)
    }
}
