/*
 * Drives the reply-to-answer screen under Robolectric against a local mock server. Each test
 * starts the server (with canned replies where the screen loads the doubt or posts), sets the
 * shared locale manager and analytics, and opens AddCommentActivity with an AddCommentBundle for
 * doubt d1 and answer a1. One test checks the exact JSON body Post sends. Another checks that a
 * comment posted while the screen is torn down still reaches an EventBus subscriber. Three check
 * what the camera and gallery icons ask for and how a refusal is answered.
 */
package com.dornerio.tbapp.doubt.addComment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import java.util.concurrent.TimeUnit
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.base.LocaleManager
import com.dornerio.tbapp.doubt.R
import de.greenrobot.event.EventBus
import doubt.ui2.FeedbackEvent
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testjobs.idleUntil
import testjobs.startLocalServer

/**
 * Replying to an answer, the answer screen's sibling (same doubt module binding mapper): the reply
 * screen holds its fragment, loads the doubt, and Post sends the typed reply as a comment on the
 * answer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // the answer's row above the comment box stands its views one under another: the list shows the box
class AddCommentActivityTest {
    /**
     * JUnit builds a new instance for each test, so the server and the feedback list start fresh
     * each time.
     */
    private val server = MockWebServer()
    /**
     * Keys of the FeedbackEvents the bus delivered, in arrival order.
     */
    private val feedback = mutableListOf<String>()
    /** The doubt screen's receiver of the bus's feedback events: a posted comment refreshes it. */
    inner class DoubtScreen { fun onEventMainThread(event: FeedbackEvent) { feedback += event.key } }
    /**
     * Registered on the default EventBus as soon as the instance is built, so it listens before
     * any screen opens. stop() must unregister it, or a later test's bus would still hold this
     * stale subscriber.
     */
    private val doubtScreen = DoubtScreen().also { EventBus.getDefault().register(it) }

    @After
    fun stop() { EventBus.getDefault().unregister(doubtScreen); server.shutdown() }

    @Test
    fun aTypedReplyIsPostedAsACommentOnTheAnswer() {
        // startLocalServer returns the application; the map pairs each request path with the body
        // served for it.
        val app = startLocalServer(server, mapOf(
            "/api/v1/doubt/d1" to """{"success":true,"data":{"doubt":{"id":"d1","entityType":"goal","subjectId":"m1","on":"2026-12-01T10:00:00Z","user":{"id":"s2","name":"Asker"},"tags":[]}}}""",
            "/api/v2/comment" to """{"success":true}"""))
        BaseUiChannels.localeManager = LocaleManager(app)
        Analytics.initService(Analytics.ServicesName.FIREBASE, app)
        // The bundle travels under the reply_answer_bundle key: d1 is the doubt fetched from
        // /api/v1/doubt/d1, and a1 is the answer the comment goes on, as the expected body's
        // entityId shows.
        val intent = Intent(app, AddCommentActivity::class.java).putExtra("reply_answer_bundle", AddCommentBundle("d1", "a1"))

        val activity = Robolectric.buildActivity(AddCommentActivity::class.java, intent).setup().get()
        // The reply screen's content is a fragment in R.id.container, and that fragment's view
        // holds the comment list.
        val screen = activity.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
        val list = screen.findViewById<RecyclerView>(R.id.comment_rv)
        // The edit box is a row inside the list, so it exists only after the list has bound it;
        // idleUntil keeps advancing until then.
        idleUntil { list.findViewById<EditText>(R.id.add_doubt_et) != null }
        list.findViewById<EditText>(R.id.add_doubt_et).setText("Thanks, clear now")
        // The student taps the screen's Post button.
        val post = activity.findViewById<TextView>(R.id.post_tv)
        assertEquals("Post", post.text.toString())
        post.performClick()
        // takeRequest with a zero timeout returns null instead of waiting, so each idle step
        // drains whatever has arrived. The doubt fetch can arrive too, which is why every request
        // is collected and the comment path is searched for.
        val requests = mutableListOf<RecordedRequest>()
        idleUntil {
            server.takeRequest(0, TimeUnit.MILLISECONDS)?.let { requests += it }
            requests.any { it.requestUrl!!.encodedPath() == "/api/v2/comment" }
        }

        // single also fails if Post sent the comment twice.
        val sent = requests.single { it.requestUrl!!.encodedPath() == "/api/v2/comment" }
        assertEquals("POST", sent.method)
        // Exact body match: entityType answer with the answer's id a1, the typed text, and an
        // empty image list because nothing was attached.
        assertEquals("""{"entityId":"a1","entityType":"answer","details":{"text":"Thanks, clear now","image":[]}}""", sent.body.readUtf8())
    }

    @Test
    fun aCommentPostedAsTheScreenClosesStillReachesTheDoubt() {
        val app = startLocalServer(server, mapOf(
            "/api/v1/doubt/d1" to """{"success":true,"data":{"doubt":{"id":"d1","entityType":"goal","subjectId":"m1","on":"2026-12-01T10:00:00Z","user":{"id":"s2","name":"Asker"},"tags":[]}}}""",
            "/api/v2/comment" to """{"success":true}"""))
        BaseUiChannels.localeManager = LocaleManager(app)
        Analytics.initService(Analytics.ServicesName.FIREBASE, app)
        val intent = Intent(app, AddCommentActivity::class.java).putExtra("reply_answer_bundle", AddCommentBundle("d1", "a1"))
        // The controller is kept, not just the activity, so the test can drive the lifecycle down
        // to destroy.
        val screen = Robolectric.buildActivity(AddCommentActivity::class.java, intent).setup()
        val list = screen.get().findViewById<RecyclerView>(R.id.comment_rv)
        idleUntil { list.findViewById<EditText>(R.id.add_doubt_et) != null }
        list.findViewById<EditText>(R.id.add_doubt_et).setText("Thanks, clear now")

        screen.get().findViewById<TextView>(R.id.post_tv).performClick()
        // Post finishes the screen at once: it goes away while the comment is still on its way.
        assertTrue(screen.get().isFinishing)
        // The screen is destroyed before the server's reply is handled, so the bus event only
        // comes if the comment request outlives the activity.
        screen.pause().stop().destroy()
        // Only the DoubtScreen subscriber fills the feedback list, so this waits for the event
        // that follows the completed post.
        idleUntil { feedback.isNotEmpty() }

        // Exactly one event, keyed post_comment.
        assertEquals(listOf("post_comment"), feedback)
    }

    @Test
    fun theCameraIconAsksForTheCamera() {
        // No replies are served, because this test goes no further than the permission request.
        val app = startLocalServer(server, emptyMap())
        BaseUiChannels.localeManager = LocaleManager(app)
        Analytics.initService(Analytics.ServicesName.FIREBASE, app)
        val intent = Intent(app, AddCommentActivity::class.java).putExtra("reply_answer_bundle", AddCommentBundle("d1", "a1"))
        val activity = Robolectric.buildActivity(AddCommentActivity::class.java, intent).setup().get()

        activity.findViewById<ImageView>(R.id.camera_iv).performClick()

        // lastRequestedPermission is the shadow's record of the latest requestPermissions call;
        // the camera permission must be one of its entries.
        assertTrue(Manifest.permission.CAMERA in shadowOf(activity).lastRequestedPermission.requestedPermissions)
    }

    /** Refused for good (the system will ask no more), the camera's request offers the camera's settings. */
    @Test
    fun theCameraRefusedForGoodOffersTheCamerasSettings() {
        val activity = refuse(R.id.camera_iv)

        // The expected text is the resource module's string, compared with the main_text view of
        // the latest dialog.
        assertEquals(activity.getString(com.dornerio.tbapp.resource_module.R.string.open_camera_never_ask_again),
            ShadowDialog.getLatestDialog().findViewById<TextView>(com.dornerio.tbapp.ui.R.id.main_text).text.toString())
    }

    /** A plain refusal of the gallery's storage shows the denied notice, and no camera prompt. */
    @Test
    fun theGalleryRefusedShowsTheStorageDeniedNotice() {
        refuse(R.id.attach_image_tv, rationale = true)

        // The toast text is compared literally.
        assertEquals("Permission file storage denied", ShadowToast.getTextOfLatestToast())
        // No dialog at all: with the rationale set to true the refusal is not final, so no
        // settings dialog is offered.
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    /** Opens the reply screen, taps the icon and refuses what it asks for. */
    private fun refuse(icon: Int, rationale: Boolean = false): AddCommentActivity {
        val app = startLocalServer(server, emptyMap())
        BaseUiChannels.localeManager = LocaleManager(app)
        Analytics.initService(Analytics.ServicesName.FIREBASE, app)
        val intent = Intent(app, AddCommentActivity::class.java).putExtra("reply_answer_bundle", AddCommentBundle("d1", "a1"))
        val activity = Robolectric.buildActivity(AddCommentActivity::class.java, intent).setup().get()
        activity.findViewById<View>(icon).performClick()
        // The icon's own request, with its request code, is read back so the refusal answers that
        // exact request.
        val asked = shadowOf(activity).lastRequestedPermission
        // A false rationale after a denial is how Android reports that it will ask no more
        // (refused for good); true marks a plain refusal.
        asked.requestedPermissions.forEach { shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(it, rationale) }
        // The result is delivered directly, with one PERMISSION_DENIED for each requested
        // permission, matching the request's array length.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        // Runs the work posted to the main looper, so a dialog or toast shown later is in place
        // before the asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return activity
    }
}
