package com.dornerio.tbapp.analytics

import android.app.Application
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.branch.referral.Branch
import config.ConfigLoader

object AnalyticsSetup {

    val TAG = AnalyticsSetup::class.java.simpleName
    // The name the application registers this module under.
    val tag: String get() = TAG
    var branchEnabled: Boolean = false
    var intercomEnabled: Boolean = false

    lateinit var application: Application
    lateinit var remoteConfig: FirebaseRemoteConfig

    /**
     * Order matters: Branch starts before the analytics services, and application is stored only
     * afterwards, so nothing reachable from those calls may read it yet.
     */
    fun initialize(application: Application) {
        initBranch(application)
        Analytics.initAll(application)
        this.application = application

        val intercomConfig = ConfigLoader.load(application)
        // remoteConfig stays uninitialised when the loaded config is empty, so any read of it then
        // throws.
        if (intercomConfig.isNotEmpty()) {
            remoteConfig = FirebaseRemoteConfig.getInstance()
        }

    }

    // True once initialize has run.
    fun isInitialized(): Boolean = this::application.isInitialized

    fun initBranch(application: Application) {
        Branch.getAutoInstance(application)
        Branch.z(false)
    }

    /** Whether the Intercom messenger is switched on (the remote config's intercom_enabled). */
    fun isIntercomEnabled(): Boolean = RemoteConfigManager.getInstance().isIntercomEnabled()

    /** The same switch read as a property, as the screens that reach this object through [instance] do. */
    @get:JvmName("intercomEnabled")
    val isIntercomEnabled: Boolean get() = isIntercomEnabled()

    /** This object, for callers that reach it as an instance. */
    val instance: AnalyticsSetup get() = this

    /**
     * Readies analytics for a screen's events (the screens call it as they are made): the
     * application's setup leaves Mixpanel off (initAll doesn't start it), so it is started here,
     * once the module has its application.
     */
    fun initialize() {
        if (isInitialized()) {
            Analytics.initService(Analytics.ServicesName.MIX_PANEL, application)
        }
    }
}
