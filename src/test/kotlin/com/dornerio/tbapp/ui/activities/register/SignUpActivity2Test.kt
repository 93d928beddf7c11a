/*
 * Covers SignUpActivity2's mobile sign-up against a MockWebServer. open prepares the app
 * singletons and builds the activity with its first step in the container. One test checks how the
 * first step and the OTP field look on a phone-sized screen. The other walks the number, OTP and
 * personal-details steps by waiting for each step's fragment to take the container, then reads the
 * four recorded requests in order and checks what was stored.
 */
package com.dornerio.tbapp.ui.activities.register

import android.text.InputType
import android.widget.ImageView
import app.goalstate.AppPreferences
import app.signup.personaldetails.SignUpFragment
import app.signup.personaldetails.SignUpOtpFragment
import app.signup.personaldetails.SignUpPersonalDetailsFragment
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.base.LocaleManager
import com.facebook.FacebookSdk
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testjobs.idleUntil
import testjobs.startLocalServer
import testjobs.tapOn

/**
 * A new student signs up: the mobile number goes to the sign-up endpoint (which sends the OTP), the
 * typed OTP is verified and its token stored, the name and e-mail are saved on the profile, and the
 * profile the server then answers is stored as the signed-in student.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpActivity2Test {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /** Opens sign-up for a student not signed in, against the local server answering [answers]. */
    private fun open(answers: Map<String, String>): SignUpActivity2 {
        val app = startLocalServer(server, answers, signedIn = false)
        BaseUiChannels.localeManager = LocaleManager(app)
        Analytics.initService(Analytics.ServicesName.FIREBASE, app)
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(app)
        // setup takes the activity through create, start and resume, so its first step is already
        // in the container when it is returned.
        return Robolectric.buildActivity(SignUpActivity2::class.java).setup().get()
    }

    /** Sign-up shows its back arrow and its terms line; after a tap on Sign up the OTP field says what goes in it, spans the screen and takes digits. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun afterSignUpTheOtpFieldShowsItsHintAcrossTheScreenAndTakesDigits() {
        // Only the sign-up path is answered; that is enough to reach the OTP step.
        val activity = open(mapOf("/api/v1/mobile/signup" to """{"success":true,"data":{"isSignUp":true,"requestNameAndEmail":true}}"""))
        val fragments = activity.supportFragmentManager
        val container = com.dornerio.tbapp.login.R.id.container
        val first = fragments.findFragmentById(container) as SignUpFragment
        // The back arrow counts as shown when its ImageView has a drawable.
        assertNotNull(activity.findViewById<ImageView>(com.dornerio.tbapp.ui.R.id.toolbar_navigation_iv).drawable)
        assertEquals("By continuing, you agree to our Terms and Conditions and Privacy Policy.", first.binding.privacyPolicyText.text.toString())
        first.binding.mobileInput.setText("9876543210")
        tapOn(first.binding.signupButton)
        // Waits until the OTP field is both shown and laid out with a non-zero width, so the width
        // compared below is a measured one.
        idleUntil { (fragments.findFragmentById(container) as? SignUpOtpFragment)?.binding?.otpEt?.let { it.isShown && it.width > 0 } == true }

        val otp = (fragments.findFragmentById(container) as SignUpOtpFragment).binding.otpEt
        // The width equal to the decor view's width means the field spans the screen. Masking
        // inputType with TYPE_MASK_CLASS keeps only the class bits, so variation and flag bits
        // don't affect the number check.
        assertEquals(listOf("Enter OTP", activity.window.decorView.width, InputType.TYPE_CLASS_NUMBER),
            listOf(otp.hint?.toString(), otp.width, otp.inputType and InputType.TYPE_MASK_CLASS))
    }

    @Test
    fun aNewStudentSignsUpWithMobileOtpNameAndEmail() {
        // The v1 profile path answers the PUT of name and e-mail, and the v2 path answers the
        // profile fetch that follows it.
        val answers = mapOf(
            "/api/v1/mobile/signup" to """{"success":true,"message":"otp sent","data":{"isSignUp":true,"requestNameAndEmail":true}}""",
            "/api/v1/otp/login" to """{"success":true,"data":{"token":"token-new","tokenExpiry":3600,"isSignUp":true}}""",
            "/api/v1/students/me" to """{"success":true,"message":"saved"}""",
            "/api/v2/students/me" to """{"success":true,"data":{"_id":"s-new","name":"Asha Rao","email":"asha@mail.example","mobile":"9876543210","isPaidUser":false,"referral":{"id":"R9"}}}""",
        )
        val activity = open(answers)
        val fragments = activity.supportFragmentManager
        val container = com.dornerio.tbapp.login.R.id.container
        val first = fragments.findFragmentById(container) as SignUpFragment
        first.binding.mobileInput.setText("9876543210")
        first.binding.signupButton.performClick()
        idleUntil { fragments.findFragmentById(container) is SignUpOtpFragment }

        (fragments.findFragmentById(container) as SignUpOtpFragment).binding.otpEt.setText("482913")
        // No button is tapped after the OTP is typed: setting its text alone is expected to move
        // the flow on.
        idleUntil { fragments.findFragmentById(container) is SignUpPersonalDetailsFragment }
        // The token from the OTP login answer is already stored when the details step opens.
        assertEquals("token-new", AppPreferences.getServerToken())

        val details = fragments.findFragmentById(container) as SignUpPersonalDetailsFragment
        details.binding.nameEt.setText("Asha Rao")
        details.binding.emailIt.setText("asha@mail.example")
        details.binding.letStartedButton.performClick()
        // The user id comes from the v2 profile answer, so it is the last thing to arrive.
        idleUntil { AppPreferences.getUserId() == "s-new" }

        // Requests are read back in arrival order: sign-up, OTP login, profile save, profile
        // fetch.
        val signUp = server.takeRequest()
        assertEquals("POST", signUp.method)
        assertEquals("/api/v1/mobile/signup", signUp.requestUrl!!.encodedPath())
        // This path gets the number without any country prefix.
        assertEquals("9876543210", signUp.requestUrl!!.queryParameter("mobile"))
        val verify = server.takeRequest().requestUrl!!
        assertEquals("/api/v1/otp/login", verify.encodedPath())
        assertEquals("9876543210", verify.queryParameter("emailOrMobile"))
        assertEquals("482913", verify.queryParameter("otp"))
        val profile = server.takeRequest()
        // The profile save is a PUT that carries name and email as query parameters.
        assertEquals("PUT", profile.method)
        assertEquals("Asha Rao", profile.requestUrl!!.queryParameter("name"))
        assertEquals("asha@mail.example", profile.requestUrl!!.queryParameter("email"))
        assertEquals("/api/v2/students/me", server.takeRequest().requestUrl!!.encodedPath())
        assertEquals("s-new", AppPreferences.getUserId())
        // The name is read back through the student built from preferences, which shows the
        // fetched profile was saved there.
        assertEquals("Asha Rao", AppPreferences.buildStudentFromPrefs().name)
        assertEquals("token-new", AppPreferences.getServerToken())
    }
}
