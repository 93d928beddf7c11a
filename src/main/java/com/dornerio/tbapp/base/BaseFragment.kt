/*
 * Gives fragments a shared base that applies the stored app language, keeps the session token
 * current and reports error events. After the view exists, onViewCreated reads the orientation and
 * runs init, which sets the locale, gets a BaseSessionViewModel and observes its session LiveData
 * against the view lifecycle. Every onResume then asks that view model to fetch the session again.
 * A successful response overwrites the stored token, and a failed one flagged for logout writes
 * the "-1" marker and logs out. Subclasses drive the common loader through onShowLoading and
 * setResponseData, which share responseDataToStore.
 */
package com.dornerio.tbapp.base

import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.goalstate.AppPreferences
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.IntercomHelper
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.ErrorStateEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.models.session.SessionResponse
import com.dornerio.tbapp.models.utils.SerializeDeserializeUtil
import com.dornerio.tbapp.repo.repositories.SessionRepo
import com.dornerio.tbapp.resource_module.R
import reporting.ErrorReporter
import java.util.Locale

open class BaseFragment : Fragment(){
    /**
     * Null until init runs from onViewCreated, so callers go through ?. to reach it.
     */
    internal var baseSessionViewModel: BaseSessionViewModel? = null

    var isLandScape = false

    /**
     * Required so that logs respective of it's classes
     * MUST be set to the child class's name
     */
    open var TAG: String? = javaClass.simpleName
    /**
     * Last value given to setResponseData; while it is non-null, onShowLoading no longer shows the
     * common loader.
     */
    open  var responseDataToStore: Any? = null

    /**
     * Show common loading here, any child class can get this
     */
    protected open fun showCommonLoading() {
        
    }

    /**
     * Hide common loading here, any child class can get this
     */
    protected open fun hideCommonLoading() {

    }

    open fun onShowLoading() {
        checkResponseIsStoredOrNot()
    }

    /**
     * Example: on the first load the field is null, so the loader shows; after
     * setResponseData(emptyList()) a later onShowLoading shows nothing, since only null counts as
     * no data.
     */
    private fun checkResponseIsStoredOrNot() {
        if (responseDataToStore == null) {
            showCommonLoading()
        }
    }

    /**
     * Set data to the child and hide loading here
     */
    open fun setResponseData(data: Any?) {

        responseDataToStore = data
        hideCommonLoading()
    }


    /**
     * The view model must exist before getSessionInfo observes it.
     */
    private fun init() {
        initLanguageChange()
        initViewModel()
        getSessionInfo()
    }

    private fun getSessionInfo() {
        // Observing with viewLifecycleOwner needs the view to exist, so this runs only from
        // onViewCreated; the view model's error path posts a Throwable, which the type check
        // drops.
        baseSessionViewModel?.sessionLiveData?.observe(viewLifecycleOwner, Observer {
            it?.let { data ->
                if (data is SessionResponse) {
                    onSessionResponse(data)
                }
            }
        })


    }

    private fun onSessionResponse(response: SessionResponse) {
        if (response.success) {
            setSessionToken(response)
        } else if (!response.success && response.data.shouldLogout) {
            onSessionExpired()
        }
    }


    private fun setSessionToken(response: SessionResponse) {
        val token = response.data.activeSessionToken

        val currentToken = AppPreferences.getSessionToken()
        // The token is only overwritten while the stored value is not the "-1" logged-out marker.
        if (currentToken != "-1") {
            AppPreferences.setSessionToken(token)
        }

    }


    private fun onSessionExpired() {
        var currentToken = AppPreferences.getSessionToken()
        // Writing "-1" also stops BaseSessionViewModel from fetching again.
        AppPreferences.setSessionToken("-1")
        currentToken = AppPreferences.getSessionToken()
        startForgotActivity()
    }

    private fun startForgotActivity() {
        AppPreferences.setRelogin(true)
        BaseUiChannels.logout(requireContext())
    }

    private fun initViewModel() {
        baseSessionViewModel = ViewModelProvider(this, BaseSessionViewModelFactory(SessionRepo.instanceSessionRepo)).get(BaseSessionViewModel::class.java)
    }

    private fun initLanguageChange() {
        val locale = Locale(BaseUiChannels.localeManager.getLanguage())
        val configuration = context?.resources!!.configuration
        configuration.setLocale(locale)

        context?.resources!!.updateConfiguration(configuration, context?.resources!!.displayMetrics)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        isLandScape = resources.getBoolean(R.bool.isLandscape)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read here too, because onConfigurationChanged is not called for the starting
        // configuration.
        isLandScape = resources.getBoolean(R.bool.isLandscape)
        init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        IntercomHelper.hideLauncher()
    }

    override fun onResume() {
        super.onResume()
        // The view model skips this while another fetch is running or the token is "-1".
        baseSessionViewModel?.fetchSession()

    }

    /**
     * Call this method here to log error state event
     * [ErrorStateEventAttributes] contains all the params we want to send in error state event
     */
    fun postErrorEvent(errorStateEventAttributes: ErrorStateEventAttributes, throwable: Throwable) {
        val remoteConfig = RemoteConfigManager.getInstance()
        // The flag may be null, hence the comparison with true; otherwise nothing is sent or
        // reported.
        if (remoteConfig.isPostErrorEventsEnabled() == true) {
            try {
                val errorAttributesAsJson = SerializeDeserializeUtil.serializeToJson(errorStateEventAttributes)
                val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
                val compressData = Data.Builder()
                        .putString("data", errorAttributesAsJson)
                        .build()
                // The work runs only once a network connection exists and reads the serialized
                // attributes under the "data" key.
                val mRequest = OneTimeWorkRequest.Builder(PostErrorEventWorker::class.java).setConstraints(constraints).setInputData(compressData).build()
                WorkManager.getInstance(requireContext()).enqueue(mRequest)
            } catch (e: Exception) {
                // If serializing or enqueuing throws, the event goes straight to Analytics
                // instead.
                Analytics.trackEvent(ErrorStateEvent(errorStateEventAttributes), requireContext())
                Log.e("Base Fragment : ", "work manager exception occured")
            }
            val email : String? = AppPreferences.getEmail()
            // The throwable is reported only for accounts whose stored email contains this domain.
            if(email != null && email.contains("@portal.example")){
                ErrorReporter(requireContext(), true).report(errorStateEventAttributes.getFileLineNo() ,throwable)
            }
        }
    }

    /** Whether the screen is in landscape, as read when the view was made or the configuration changed. */
    @JvmName("isLandScapeNow")
    fun isLandScape(): Boolean = isLandScape
}
