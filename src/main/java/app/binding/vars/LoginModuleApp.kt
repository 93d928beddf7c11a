/*
 * Sets up app-wide services when the process starts: onCreate initializes preferences and
 * analytics, then the request manager, the Firebase holder and a login-module listener, and
 * finally enables Crashlytics collection. The listener is an IO coroutine that waits for the first
 * login event and logs when it finishes.
 */
package app.binding.vars

import android.app.Application
import android.util.Log
import android.util.Pair
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.analytics.AnalyticsSetup
import app.firebase3.FirebaseHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import app.login.LoginModule
import app.network.RequestManager
import app.goalstate.AppPreferences

internal class LoginModuleApp : Application() {

    private val logTag: String = LoginModuleApp::class.java.simpleName

    private fun initLoginModule(){
        applicationContext

        CoroutineScope(Dispatchers.IO).launch {
            // for loading events;
            val event = LoginModule.events.first()
            if (event is Pair<*, *>) {
                val first = event.first
                val second = event.second
            }
        }.invokeOnCompletion {
            Log.d(logTag, "initLoginModule: initLoginModule launch complete ${it}")
        }
    }

    private fun setupServices() {

        // Runs before initLoginModule, so the request manager and Firebase holder are set up
        // before the wait for a login event starts.
        RequestManager.init(this)

        FirebaseHolder.init(this)

        initLoginModule()
    }

    /**
     * This method is where the initialization will take place for this class.
     */

    override fun onCreate() {
        super.onCreate()

        AppPreferences.init(this)

        AnalyticsSetup.initialize(this)

        setupServices()

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

}
