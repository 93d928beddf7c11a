/*
 * Opens EditProfileActivity against a mock server that serves the student, the constants and the
 * partial-update paths, and works its Compose form through semantics nodes. One test edits the
 * name field and clicks save, then reads the partial POST's query parameters, the toast and the
 * stored name. Another makes that POST fail with 500 and presses back. The last two click the
 * overlays of the education and category fields and read the rows of the dialogs they open. Every
 * read of the nodes lays the Compose root out first, so the tree reflects the latest state.
 */
package com.dornerio.tbapp.userprofile.edit

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import app.goalstate.AppPreferences
import app.profile.dialogs.AddEducationDialog
import app.profile.dialogs.CategorySelectDialog
import app.profile.edit.EditProfileViewModel
import com.dornerio.tbapp.network.RequestResult
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testjobs.allViews
import testjobs.idleUntil
import testjobs.requestsUntil
import testjobs.rowTexts
import testjobs.semanticsNodes
import testjobs.startLocalServer

/**
 * Editing the profile: the form shows the student's details from the server; the student changes
 * the name and saves, the partial update carries the new name with the other details, and the
 * saved name is kept. Tapping the education field opens the list of degrees to choose from, and the
 * category field the list of categories.
 */
@RunWith(RobolectricTestRunner::class)
class EditProfileActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /**
     * Gives the text of an editable field, or null for a node that is not a text field; text()
     * below gives labels and button captions instead.
     */
    private fun SemanticsNode.field() = config.getOrNull(SemanticsProperties.EditableText)?.text
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }.orEmpty()

    /**
     * Shared by all four tests. The constants supply the two degrees and two categories the
     * dialogs list, and the student's details fill the form.
     */
    private val served = mapOf(
        "/api/v2/students/me/partial" to """{"success":true,"message":"","curTime":"2026-12-01T10:00:00Z"}""",
        "/api/v2/students/constants" to """{"success":true,"data":{"academicDegrees":["B.Sc","M.Sc"],"casteCategories":["General","OBC"]}}""",
        "/api/v2/students/me" to """{"success":true,"curTime":"2026-12-01T10:00:00Z","data":{"_id":"s1","name":"Asha",
            "email":"asha@example.com","mobile":"+919876543210","mobileVerified":"+919876543210","dob":"2000-08-15T00:00:00Z",
            "location":{"pincode":"110001"},"meta":{"category":"General","degrees":["B.Sc"]},"image":""}}""")

    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun aChangedNameIsSavedToTheServer() {
        startLocalServer(server, served)

        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        // single() requires exactly one Compose root in the window, and measureAndLayoutForTest
        // runs before semanticsNodes so a field that just changed is already in the tree.
        val nodes = { allViews(activity.window.decorView).filterIsInstance<ViewRootForTest>().single().measureAndLayoutForTest(); semanticsNodes(activity) }
        idleUntil { nodes().any { it.field() == "Asha" } }
        // The mobile field shows the stored "+919876543210" without its "+91", and the pincode
        // comes from location.pincode. Each value is read from the first node whose text equals
        // its label.
        assertEquals(listOf("9876543210", "110001"), listOf("Mobile number", "Pincode").map { label -> nodes().first { it.text() == label }.field() })

        nodes().first { it.field() == "Asha" }.config[SemanticsActions.SetText].action!!(AnnotatedString("Asha Rao"))
        // Waits until Save carries a click action, which the lookup in the next step also
        // requires.
        idleUntil { nodes().any { it.text() == "Save profile" && SemanticsActions.OnClick in it.config } }
        nodes().first { it.text() == "Save profile" && SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()

        // The condition stops once a request with the partial path has been taken, and last()
        // reads the newest taken request as the save.
        val save = requestsUntil(server) { taken -> taken.any { it.requestUrl!!.encodedPath() == "/api/v2/students/me/partial" } }.last()
        assertEquals("POST", save.method)
        // Every field goes in the query string: the new name, the unchanged pincode and category,
        // the single degree "B.Sc", and the mobile number without its prefix.
        assertEquals(listOf("Asha Rao", "110001", "General", "B.Sc", "9876543210"),
            listOf("name", "pin", "category", "degrees", "mobile").map { save.requestUrl!!.queryParameter(it) })
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Profile updated successfully", ShadowToast.getTextOfLatestToast())
        // The new name is also kept in the preferences, not only shown on screen.
        assertEquals("Asha Rao", AppPreferences.getName())
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun aNameWhoseSaveFailsStillAsksBeforeLeaving() {
        startLocalServer(server, served)
        // The dispatcher that startLocalServer installed is kept and still answers every path
        // except the partial update, which now returns 500.
        val answers = server.dispatcher
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path!!.startsWith("/api/v2/students/me/partial")) MockResponse().setResponseCode(500) else answers.dispatch(request)
        }
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        val nodes = { allViews(activity.window.decorView).filterIsInstance<ViewRootForTest>().single().measureAndLayoutForTest(); semanticsNodes(activity) }
        idleUntil { nodes().any { it.field() == "Asha" } }

        nodes().first { it.field() == "Asha" }.config[SemanticsActions.SetText].action!!(AnnotatedString("Asha Rao"))
        idleUntil { nodes().any { it.text() == "Save profile" && SemanticsActions.OnClick in it.config } }
        nodes().first { it.text() == "Save profile" && SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        requestsUntil(server) { taken -> taken.any { it.requestUrl!!.encodedPath() == "/api/v2/students/me/partial" } }
        // Back is pressed only once the view model holds an Error for the update, so the leave
        // dialog is checked against a save that has finished and failed.
        idleUntil { ViewModelProvider(activity)[EditProfileViewModel::class.java].updateDetailsResult.value is RequestResult.Error }

        // Nothing was stored, so back asks before leaving the changed name.
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { activity.supportFragmentManager.findFragmentByTag("leaveDialog") != null }
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("leaveDialog"))
        // The dialog is shown instead of leaving, so the activity is not finishing.
        assertFalse(activity.isFinishing)
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun theEducationFieldOpensTheDegreesToChooseFrom() {
        startLocalServer(server, served)
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        val nodes = { allViews(activity.window.decorView).filterIsInstance<ViewRootForTest>().first().measureAndLayoutForTest(); semanticsNodes(activity) }
        idleUntil { nodes().any { it.field() == "Education" } }

        // The field is covered by a clickable overlay, the node that follows it.
        nodes().let { all -> all.drop(all.indexOfFirst { it.field() == "Education" } + 1) }.first { SemanticsActions.OnClick in it.config && it.text().isEmpty() }
            .config[SemanticsActions.OnClick].action!!()
        val degrees = { (activity.supportFragmentManager.findFragmentByTag("addEducationDialog") as? AddEducationDialog)?.binding?.degreeRecyclerView }
        // A missing dialog, binding or adapter counts as 0, so the wait goes on until rows exist.
        idleUntil { (degrees()?.adapter?.itemCount ?: 0) > 0 }
        // Blank row texts are dropped before the comparison with the constants' academicDegrees.
        assertEquals(listOf("B.Sc", "M.Sc"), rowTexts(degrees()!!).filter { it.isNotEmpty() })
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun theCategoryFieldOpensTheCategoriesToChooseFrom() {
        startLocalServer(server, served)
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        val nodes = { allViews(activity.window.decorView).filterIsInstance<ViewRootForTest>().first().measureAndLayoutForTest(); semanticsNodes(activity) }
        idleUntil { nodes().any { it.field() == "Category" } }

        // Like the education field, the category field is covered by a clickable overlay.
        nodes().let { all -> all.drop(all.indexOfFirst { it.field() == "Category" } + 1) }.first { SemanticsActions.OnClick in it.config && it.text().isEmpty() }
            .config[SemanticsActions.OnClick].action!!()
        val categories = { (activity.supportFragmentManager.findFragmentByTag("categorySelectDialog") as? CategorySelectDialog)?.binding?.categoryRecyclerView }
        // As with the degrees, a missing dialog or adapter reads as 0 and keeps the wait going.
        idleUntil { (categories()?.adapter?.itemCount ?: 0) > 0 }
        // The rows must match casteCategories from the constants, in the same order.
        assertEquals(listOf("General", "OBC"), rowTexts(categories()!!).filter { it.isNotEmpty() })
    }
}
