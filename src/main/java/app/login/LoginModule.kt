/*
 * Turns session events into screen changes and passes login-related data to subscribers. init
 * starts three coroutines on the main dispatcher. Each one loops over a source of objects, skips
 * anything that is not a Context, and opens either the login screen (flagged as a relogin) or the
 * forgot-password screen from that Context, finishing it if it is an Activity. Separately, callers
 * hand Context-and-model pairs to the shared events flow for whatever collectors are subscribed.
 */
package app.login

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.util.Pair
import app.network.RequestManager
import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.models.blockedDetails.blockedUserDetails.BlockedUserDetails
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.ui.activities.forgotPassword.ForgotPasswordActivity
import com.dornerio.tbapp.ui.v2.login.activity.LoginActivityV2
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

object LoginModule {

    /**
     * With default settings this flow keeps no replay and no buffer. emit suspends until every
     * current subscriber has taken the value, and a value emitted while nobody collects is
     * dropped. BlockedUserDetails pairs and Student pairs share this one flow, so collectors must
     * tell them apart by the type of the pair's second element.
     */
    val events = MutableSharedFlow<Any>()

    fun init(application: Application) {
        // The three listener coroutines launched after this run in scopes not tied to any
        // lifecycle, so they stay alive until their loops end.
        setApplication(application)
        initSignOut()
        initForgotPasswordActivity()
        logoutDuplicateSession()
    }

    fun setApplication(application: Application) {
    }

    // Compares the build flavor with the main app flavor
    fun isNotTestbookApp(): Boolean {
        return "jkpsckas" != "tbapp"
    }

    fun setLocale(context: Context) {
        val locale = Locale(BaseUiChannels.localeManager.languageCode)
        val configuration: Configuration = context.resources.configuration
        // Mutates the Configuration object owned by the context's resources and then writes it
        // back, so resources resolved from this context afterwards use the language code from
        // localeManager.
        configuration.locale = locale
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
    }

    fun initSignOut() {
        CoroutineScope(Dispatchers.Main).launch {
            for (it in RequestManager.getAllActivities()) {
                // Elements that are not a Context are skipped without any effect.
                if (it is Context) {
                    val intent = Intent(it, LoginActivityV2::class.java)
                    intent.putExtra("relogin", true)
                    // CLEAR_TASK only takes effect together with NEW_TASK. The pair empties the
                    // target task so the login screen becomes its only entry, and NEW_TASK also
                    // allows starting from a non-Activity Context.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    it.startActivity(intent)
                    if (it is Activity) {
                        it.finish()
                    }
                }
            }
        }
    }

    private fun initForgotPasswordActivity() {
        CoroutineScope(Dispatchers.Main).launch {
            for (it in BaseUiChannels.baseFlow) {
                if (it is Context) {
                    val intent = Intent(it, ForgotPasswordActivity::class.java)
                    // These two extras carry the heading and the message for the forgot-password
                    // screen. No task flags are set here, unlike the two login paths.
                    intent.putExtra("forgot_pass", "Account Security")
                    intent.putExtra(
                        "forgot_pass_info",
                        "This account is logged in from another device. Change your password to secure your account."
                    )
                    it.startActivity(intent)
                    if (it is Activity) {
                        it.finish()
                    }
                }
            }
        }
    }

    private fun logoutDuplicateSession() {
        CoroutineScope(Dispatchers.Main).launch {
            // Same steps as initSignOut, but driven by logoutFlow.
            for (it in BaseUiChannels.logoutFlow) {
                if (it is Context) {
                    val intent = Intent(it, LoginActivityV2::class.java)
                    intent.putExtra("relogin", true)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    it.startActivity(intent)
                    if (it is Activity) {
                        it.finish()
                    }
                }
            }
        }
    }

    fun setAccountBlockFlow(contextStudentPair: Pair<out Context, BlockedUserDetails>) {
        // Launching a fresh coroutine lets the caller return at once while emit waits for
        // subscribers.
        CoroutineScope(Dispatchers.Main).launch {
            events.emit(contextStudentPair)
        }
    }

    fun setStudent(contextStudentPair: Pair<out Context, Student>) {
        CoroutineScope(Dispatchers.Main).launch {
            events.emit(contextStudentPair)
        }
    }
}
