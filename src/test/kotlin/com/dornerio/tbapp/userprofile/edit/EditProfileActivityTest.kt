package com.dornerio.tbapp.userprofile.edit

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.goalstate.AppPreferences
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.semanticsNodes
import testjobs.startLocalServer

/**
 * A student opens the profile editor, which shows the server's profile (name, email), changes the
 * name and taps Save profile: the new name is sent to the server's partial update with the other
 * values unchanged, and is kept as the student's name.
 */
@RunWith(RobolectricTestRunner::class)
class EditProfileActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    private fun nodes(activity: Activity) = semanticsNodes(activity)

    private fun SemanticsNode.text() = (config.getOrNull(SemanticsProperties.EditableText)?.text
        ?: config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }).orEmpty()

    @Test
    fun aChangedNameIsSavedToTheServer() {
        startLocalServer(server, mapOf(
            "/api/v2/students/me/partial" to """{"curTime":"","message":"updated","success":true}""",
            "/api/v2/students/me" to """{"curTime":"","success":true,"data":{"_id":"s1","name":"Asha","email":"asha@example.com",
                "mobile":"9876543210","mobileVerified":"9876543210","dob":"2000-08-15T00:00:00Z","location":{"pincode":"560001"},
                "meta":{"category":"General","degrees":["B.Sc"]}}}""",
            "/api/v2/students/constants" to """{"success":true,"message":"","curTime":"","data":{"academicDegrees":["B.Sc","M.Sc"],"casteCategories":["General","OBC"]}}"""))
        AppPreferences.setName("Asha")

        val screen = Robolectric.buildActivity(EditProfileActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), EditProfileActivity::class.java)).setup().get()
        idleUntil { nodes(screen).any { it.text() == "Asha" } && nodes(screen).any { it.text() == "asha@example.com" } }
        nodes(screen).first { it.text() == "Asha" }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Asha Rao"))
        idleUntil { nodes(screen).any { it.text() == "Save profile" && SemanticsActions.OnClick in it.config } }
        nodes(screen).first { it.text() == "Save profile" && SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()

        val update = generateSequence { server.takeRequest(10, TimeUnit.SECONDS) }
            .first { it.requestUrl!!.encodedPath() == "/api/v2/students/me/partial" }
        assertEquals("POST", update.method)
        assertEquals(listOf("Asha Rao", "560001", "9876543210", "General", "B.Sc"),
            listOf("name", "pin", "mobile", "category", "degrees").map { update.requestUrl!!.queryParameter(it) })
        idleUntil { AppPreferences.getName() == "Asha Rao" }
        assertEquals("Asha Rao", AppPreferences.getName())
    }
}
