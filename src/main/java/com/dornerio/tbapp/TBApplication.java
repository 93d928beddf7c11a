/*
 * Application class that starts app-wide services and serves as the host that feature modules call
 * back into for fragments, activity classes, flags and locale. attachBaseContext runs first: it
 * builds the LocaleManager and shares it through static fields. onCreate then initialises the
 * module singletons via registerModules, building the network stack with its interceptor chain on
 * the way. After that it starts analytics, crash reporting, the install-referrer lookup and the
 * messaging-token fetch. The referrer lookup runs on a single-thread executor and posts its result
 * back to the main looper. Host state such as flags, test mode and style lives in static fields,
 * so every caller sees the same values.
 */
package com.dornerio.tbapp;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.google.android.gms.tagmanager.InstallReferrerReceiver;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dornerio.legacy_layouts.LegacyHolderModule;
import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.AnalyticsSetup;
import com.dornerio.tbapp.analytics.RemoteConfigManager;
import com.dornerio.tbapp.android.DashboardActivity;
import com.dornerio.tbapp.base.BaseUiChannels;
import com.dornerio.tbapp.base.LocaleManager;
import com.dornerio.tbapp.base.utils.ActivityNameEnum;
import com.dornerio.tbapp.base.utils.FragmentNameEnum;
import com.dornerio.tbapp.base_tb_super.BaseObreDexModule;
import com.dornerio.tbapp.base_test_series.BaseTestSeriesModule;
import com.dornerio.tbapp.general.Common;
import com.dornerio.tbapp.network.NetworkConfig;
import com.dornerio.tbapp.onboarding.versionC.OnboardingActivity;
import com.dornerio.tbapp.payment.PaymentModule;
import com.webengage.sdk.android.WebEngage;

import appbase.BaseApplication;
import app.allarex.AllaRexModule;
import callback.ResultCallback;
import currentaffairs.CaModule;
import config.ConfigLoader;
import app.firebase.FirebaseUtil;
import app.firebase3.FirebaseHolder;
import app.goalstate.AppInitializer;
import app.goalstate.AppPreferences;
import app.util2.AppHolder;
import image.PurchasedCourseViewModel;
import app.network.interceptors.ApiInterceptor;
import app.login.LoginModule;
import masterclass.data.MasterclassModule;
import valtara.FragmentFactory;
import valtara.InterceptorFactory;
import app.valtara.NavigationHost;
import app.valtara.TestLauncher;
import moduleconfig.ModuleConfig;
import app.network.AppInstallApi;
import app.network.RequestManager;
import app.notification2.WebEngagePushRenderer;
import rxhooks.RxHooks;
import app.scholarship.detail.ScholarshipChannel;
import app.selectmodule.SelectModule;
import app.study.StudyChannel;
import app.booking.model.RequestCallbackState;
import app.zaltetia.ui.SettingsStore;
import app.zaltetia.ui.SuperModule;
import app.test.TestModule;
import video.AnalyticsHelper;
import video.player.AppContextHolder;

import io.intercom.android.sdk.Intercom;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.Interceptor;

public class TBApplication extends BaseApplication implements ResultCallback, NavigationHost, SettingsStore, androidx.work.Configuration.Provider {

    /**
     * Set only by setStates and returned by getStates; it stays null until a module calls
     * setStates.
     */
    static HashMap<String, Boolean> flagMap;

    /**
     * Backing value for isEnabled/setEnabled; it starts false.
     */
    static Boolean testMode = false;
    /**
     * Created in attachBaseContext and also handed to BaseUiChannels and LegacyModule there, so it
     * exists before onCreate initialises any module.
     */
    public static LocaleManager appComponent;

    /**
     * Returned by getStyle and replaced by setStyle; it stays null until setStyle is called.
     */
    static RequestCallbackState sdkInstance;

    /**
     * Maps each module's tag to its singleton. Because HashMap.put replaces values, two modules
     * sharing a tag keep only the later one. Several modules initialised below are never put here.
     */
    private Map<String, Object> moduleRegistry = new HashMap<>();

    /**
     * A single worker thread, so queued referrer lookups run one after another and never on the
     * main thread.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();

    /**
     * Runs from onCreate after AppContextHolder is initialised and before instance is assigned, so
     * getInstance() returns null while these inits run.
     */
    private void registerModules() {
        AppInitializer.INSTANCE.initialize(this);

        // createNetworkService returns the shared NetworkConfig singleton, with the list from
        // buildInterceptors already added.
        NetworkConfig networkModule = createNetworkService();
        networkModule.init(TBApplication.this);
        moduleRegistry.put(networkModule.getTag(), networkModule);

        AnalyticsSetup analyticsModule = AnalyticsSetup.INSTANCE;
        analyticsModule.initialize(TBApplication.this);
        moduleRegistry.put(analyticsModule.getTag(), analyticsModule);

        CaModule caModule = CaModule.INSTANCE;
        caModule.init(TBApplication.this, "com.dornerio.tbapp.jkpsckas");
        moduleRegistry.put(caModule.getTag(), caModule);

        RequestManager requestManagerModule = RequestManager.INSTANCE;
        requestManagerModule.init(this);
        moduleRegistry.put(requestManagerModule.getTag(), requestManagerModule);

        FirebaseHolder firebaseModule = FirebaseHolder.INSTANCE;
        firebaseModule.init(TBApplication.this);
        moduleRegistry.put(firebaseModule.getTag(), firebaseModule);

        StudyChannel studyChannel = StudyChannel.INSTANCE;
        studyChannel.init(TBApplication.this);
        moduleRegistry.put(studyChannel.getTAG(), studyChannel);

        // Payment, login, select, UI-channel, super and scholarship modules are initialised but
        // not registered, so no tag lookup in moduleRegistry finds them.
        PaymentModule paymentModule = PaymentModule.INSTANCE;
        paymentModule.setApplication(TBApplication.this);

        LoginModule loginModule = LoginModule.INSTANCE;
        loginModule.init(TBApplication.this);

        SelectModule selectModule = SelectModule.INSTANCE;
        selectModule.initialize(TBApplication.this);

        BaseUiChannels.INSTANCE.initialize(TBApplication.this, "com.dornerio.tbapp.jkpsckas");
        SuperModule superModule = SuperModule.INSTANCE;
        superModule.initialize(TBApplication.this);

        ScholarshipChannel scholarshipChannel = ScholarshipChannel.INSTANCE;
        scholarshipChannel.initialize(TBApplication.this);

        // module channels are set up in this fixed order
        TestLauncher.INSTANCE.initFirstChannel();

        TestLauncher.INSTANCE.initSecondChannel();

        TestLauncher.INSTANCE.initThirdChannel();
        TestLauncher.INSTANCE.initFourthChannel();
        TestLauncher.INSTANCE.initFifthChannel();
        TestLauncher.INSTANCE.initSixthChannel();
        TestLauncher.INSTANCE.initSeventhChannel();
        TestLauncher.INSTANCE.initEighthChannel();
        TestLauncher.INSTANCE.initNinthChannel();
        TestLauncher.INSTANCE.initTenthChannel();
        TestLauncher.INSTANCE.initEleventhChannel();
        TestLauncher.INSTANCE.initTwelfthChannel();
        TestLauncher.INSTANCE.initThirteenthChannel();
        TestLauncher.INSTANCE.initFourteenthChannel();
        TestLauncher.INSTANCE.initFifteenthChannel();
        TestLauncher.INSTANCE.initSixteenthChannel();
        TestLauncher.INSTANCE.initSeventeenthChannel();
        TestLauncher.INSTANCE.initEighteenthChannel();
        TestLauncher.INSTANCE.initNineteenthChannel();
        TestLauncher.INSTANCE.initTwentiethChannel();
        TestLauncher.INSTANCE.initTwentyFirstChannel();
        TestLauncher.INSTANCE.initTwentySecondChannel();
        TestLauncher.INSTANCE.initTwentyThirdChannel();

        // LegacyModule.listener was already assigned in attachBaseContext, before this init call.
        LegacyModule legacyModule = LegacyModule.INSTANCE;
        legacyModule.init(this, "com.dornerio.tbapp.jkpsckas");
        moduleRegistry.put(legacyModule.getTag(), legacyModule);

        LegacyHolderModule holderModule = LegacyHolderModule.INSTANCE;
        holderModule.initialize(this);
        moduleRegistry.put(holderModule.getTag(), holderModule);

        AppHolder appHolder = AppHolder.INSTANCE;
        appHolder.initialize(this);

        TestModule testModule = TestModule.INSTANCE;
        testModule.initialize(this);
        moduleRegistry.put(testModule.getTAG(), testModule);

        AnalyticsHelper analyticsHelper = AnalyticsHelper.INSTANCE;
        analyticsHelper.initialize(this);
        moduleRegistry.put(analyticsHelper.getTag(), analyticsHelper);

        PurchasedCourseViewModel selvoLiaViewModel = PurchasedCourseViewModel.INSTANCE;
        selvoLiaViewModel.initialize(this);
        moduleRegistry.put(selvoLiaViewModel.getTag(), selvoLiaViewModel);

        // This module is started through setup rather than init and is registered under getTAG().
        MasterclassModule.INSTANCE.setup(this);
        moduleRegistry.put(MasterclassModule.INSTANCE.getTAG(), MasterclassModule.INSTANCE);

        BaseTestSeriesModule.INSTANCE.init(this);
        moduleRegistry.put(BaseTestSeriesModule.INSTANCE.getTag(), BaseTestSeriesModule.INSTANCE);

        ModuleConfig configModule = ModuleConfig.INSTANCE;
        configModule.init(this);
        moduleRegistry.put(configModule.getTag(), configModule);

        BaseObreDexModule.INSTANCE.init(this);
        moduleRegistry.put(BaseObreDexModule.INSTANCE.getTag(), BaseObreDexModule.INSTANCE);

        AllaRexModule allaRexModule = AllaRexModule.INSTANCE;
        allaRexModule.init(TBApplication.this);
        moduleRegistry.put(allaRexModule.getTag(), allaRexModule);
    }

    private void placeholderInit() {
    }


    private void initIntercom() {
        Intercom.setLogLevel(2);
        Intercom.initialize(this, "YOUR_INTERCOM_API_KEY", "YOUR_INTERCOM_APP_ID");
    }

    /**
     * Runs on the executor thread and only forwards to connectReferrer.
     */
    private void handleInstallReferrer(final InstallReferrerClient mReferrerClient) {
        connectReferrer(mReferrerClient);
    }

    /**
     * The throws clause lets this method serve as the RxHooks error handler in initRxErrorHandler.
     */
    private static void printThrowable(final Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }

    /**
     * On success, the token is stored in preferences and given to WebEngage as the push
     * registration ID. On failure, only a log line is written, so any previously stored ID stays
     * in place.
     */
    private static void handleFcmToken(Task<String> task) {
        if (task.isSuccessful()) {
            String fcmId = task.getResult();
            AppPreferences.setFcmRegisterId(fcmId);
            WebEngage.get().setRegistrationID(fcmId);
        } else {
            Log.e("Firebase Installations", "Unable to send Token to WebEngage");
        }
    }

    /**
     * Asynchronous: the token arrives later on the task's completion listener, after onCreate has
     * returned.
     */
    private void fetchFcmToken() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> handleFcmToken(task));
    }

    /**
     * Assigned in onCreate; getInstance returns null before that point.
     */
    private static TBApplication instance;

    /**
     * One renderer object is registered for both the render and the re-render callbacks.
     */
    private void registerPushCallbacks() {
        WebEngagePushRenderer pushRenderer = new WebEngagePushRenderer();
        WebEngage.registerCustomPushRerenderCallback(pushRenderer);
        WebEngage.registerCustomPushRenderCallback(pushRenderer);
    }

    /**
     * Called from the referrer listener. Posting to the main looper makes the toast in
     * applyReferralCode and the receiver call run on the main thread. The intent copies the Play
     * Store referrer broadcast (that action with a "referrer" extra) and is passed straight to the
     * Tag Manager receiver rather than broadcast.
     */
    private void deliverReferrer(String referrerFCallably) {
        Handler handlerFCallably = new Handler(getMainLooper());
        handlerFCallably.post(new Runnable() {
            @Override
            public void run() {
                CampaignTrackingReceiver myReceiver = new InstallReferrerReceiver();
                Intent intentFCallably = new Intent("com.android.vending.INSTALL_REFERRER");
                intentFCallably.putExtra("referrer", referrerFCallably);
                applyReferralCode(referrerFCallably);
                myReceiver.onReceive(getApplicationContext(), intentFCallably);
            }
        });
    }
    /**
     * The preference flag is set only after a successful lookup. A failed or non-OK connection
     * leaves it false, so the lookup is retried on the next launch.
     */
    private void startReferrerClient() {
        if (AppPreferences.isCheckInstallReferrer()) {
            return;
        }
        final InstallReferrerClient mReferrerClient = InstallReferrerClient.newBuilder(this).build();
        executor.execute(() -> handleInstallReferrer(mReferrerClient));
    }

    /**
     * Reads under the class lock, while onCreate writes the field without taking it.
     */
    public static synchronized TBApplication getInstance() {
        return instance;
    }

    /**
     * Order in the returned list: an optional Chucker inspector, then ApiInterceptor, then the
     * token interceptor if the factory returns one. That gives three entries for a matching email,
     * otherwise two (one fewer if the factory returns null).
     */
    private ArrayList<Interceptor> buildInterceptors() {
        ArrayList<Interceptor> interceptors = new ArrayList<>();
        Interceptor apiInterceptor = new ApiInterceptor();

        String email = AppPreferences.getEmail();
        // A null stored email skips the inspector; the check is a plain suffix match on the stored
        // address.
        if (email != null && email.endsWith("@company.example")) {
            interceptors.add(NetworkConfig.INSTANCE.buildChucker());
        }

        interceptors.add(apiInterceptor);
        Interceptor tokenInterceptor = createTokenInterceptor();
        if (tokenInterceptor != null) {
            interceptors.add(tokenInterceptor);
        }

        return interceptors;
    }

    //--------------Network Config------------
    private NetworkConfig createNetworkService() {
        NetworkConfig networkConfig = NetworkConfig.INSTANCE;
        networkConfig.init(this);
        networkConfig.addInterceptors(buildInterceptors());
        return networkConfig;
    }

    /**
     * Example: a raw value that decodes to "utm_source=x&testbook_id=ABC" splits on '&' into two
     * items. Only the second item matches the key, so "ABC" is stored and shown in a toast. With
     * duplicate keys, each match stores and toasts, and the last one wins. An empty referrer does
     * nothing, including no install report.
     */
    private void applyReferralCode(String installReferrer) {
        if (!TextUtils.isEmpty(installReferrer)) {
            String decodedString = "";
            try {
                // A malformed percent-escape throws IllegalArgumentException. It is recorded to
                // Crashlytics, and the method returns before the install is reported.
                decodedString = URLDecoder.decode(installReferrer, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                return;
            }

            String[] referrer = decodedString.split("&");
            for (String item : referrer) {
                // A value that itself contains '=' is cut off: "key=a=b" gives ["key","a","b"], so
                // only "a" is stored.
                String[] keyValuePair = item.split("=");
                // The length check skips items with no '='; compareTo(...) == 0 is an exact,
                // case-sensitive equality test.
                if (keyValuePair.length >= 2 && "testbook_id".compareTo(keyValuePair[0]) == 0) {
                    AppPreferences.setReferrer(keyValuePair[1]);
                    Common.showShortToast(getApplicationContext(), "Referral code applied: " + keyValuePair[1]);
                }
            }
            // The install report carries the raw, undecoded referrer, with an empty string for the
            // second argument.
            new AppInstallApi().reportInstall(getApplicationContext(), "", installReferrer);
        }
    }

    /**
     * Sends every error that reaches the global RxHooks error hook to printThrowable.
     */
    public void initRxErrorHandler() {
        RxHooks.setErrorHandler(throwable -> printThrowable(throwable));
    }

    @Override
    public boolean isEnabled() {
        return testMode;
    }

    /**
     * Runs before onCreate. The base context is wrapped so resources resolve through the
     * LocaleManager, and the same manager is handed to two modules before any of them is
     * initialised.
     */
    @Override
    protected void attachBaseContext(Context base) {
        appComponent = new LocaleManager(base);
        super.attachBaseContext(appComponent.wrapContext(base));

        BaseUiChannels.localeManager = appComponent;
        LegacyModule.listener = appComponent;
    }

    @Override
    public RequestCallbackState getStyle() {
        return sdkInstance;
    }

    /**
     * Stores the caller's map reference itself, so later changes to that map show up through
     * getStates.
     */
    @Override
    public void setStates(HashMap<String, Boolean> hashMap) {
        flagMap = hashMap;
    }

    @Override
    public Fragment createFragment(FragmentNameEnum fragmentNameEnum, Bundle data) {
        return FragmentFactory.INSTANCE.create(fragmentNameEnum, data);
    }

    @Override
    public HashMap<String, Boolean> getStates() {
        return flagMap;
    }

    @Override
    public boolean isDebuggable() {
        String appPackage = getApplicationInfo().packageName;
        return true;
    }

    @Override
    public LocaleManager getBaseDelegate() {
        return appComponent;
    }

    @Override
    public void clearSession() {
        TestLauncher.INSTANCE.clearSession(this);
    }

    /**
     * Only the two listed enum values map to classes; every other value returns null, which
     * callers must handle.
     */
    @Override
    public Class getActivityClass(ActivityNameEnum activityNameEnum) {
        switch (activityNameEnum) {
            case OnBoardingActivity: return OnboardingActivity.class;
            case DashboardActivity: return DashboardActivity.class;
        }
        return null;
    }

    /**
     * WorkManager reads this configuration when it initialises on demand through
     * Configuration.Provider; it sets the default process name and limits logging to errors.
     */
    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        return new androidx.work.Configuration.Builder().setDefaultProcessName("com.dornerio.tbapp").setMinimumLoggingLevel(Log.ERROR).build();
    }

    @Override
    public void setEnabled(boolean enabled) {
        testMode = enabled;
    }

    @Override
    public void setStyle(RequestCallbackState style) {
        sdkInstance = style;
    }

    /**
     * Reapplies the LocaleManager to this application context after a configuration change, such
     * as a system locale change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        appComponent.wrapContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // AppContextHolder is set up before registerModules, ahead of every module init.
        AppContextHolder.INSTANCE.initialize(this);
        registerModules();
        placeholderInit();

        Analytics.initService(Analytics.ServicesName.WEB_ENGAGE, this);
        Analytics.initService(Analytics.ServicesName.FB, this);
        Analytics.initService(Analytics.ServicesName.FIREBASE, this);

        // Auth listening and crash collection start after the modules exist, so both see fully
        // initialised singletons.
        FirebaseUtil.Companion.attachAuthListener();
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        instance = this;
        instance.getFilesDir();

        // The Remote Config instance is created only when ConfigLoader returns a non-empty result.
        boolean isEnv = !ConfigLoader.load(this).isEmpty();
        if (isEnv) {
            FirebaseRemoteConfig.getInstance();
        }

        initRxErrorHandler();

        // Background work is scheduled only once a language has been chosen; otherwise nothing is
        // scheduled on this launch.
        if (Common.isLanguageSelected()) {
            TestLauncher.INSTANCE.scheduleAllWork(this);
        }

        // Both the referrer lookup and the token fetch are asynchronous, so onCreate continues
        // without their results.
        startReferrerClient();

        fetchFcmToken();

        // These two read remote-config values as RemoteConfigManager holds them at this point in
        // startup.
        updateAnalyticsState();
        applyFeatureFlag();
        initIntercom();
        registerPushCallbacks();
    }

    private void updateAnalyticsState(){
        // Both branches just pass the same boolean through: the Facebook-analytics flag decides
        // whether Branch is enabled.
        if (RemoteConfigManager.getInstance().isFacebookAnalyticsEnabled()) {
            AnalyticsSetup.INSTANCE.setBranchEnabled(true);
        } else {
            AnalyticsSetup.INSTANCE.setBranchEnabled(false);
        }
    }

    /**
     * Copies the request-callback remote flag into SelectModule's initialized state.
     */
    private void applyFeatureFlag() {
        RemoteConfigManager manager = RemoteConfigManager.getInstance();
        boolean isRequestAACallBackV1Enabled = manager.isRequestACallbackEnabled();

        SelectModule.INSTANCE.setInitialized(isRequestAACallBackV1Enabled);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * May return null; buildInterceptors leaves a null result out of the chain.
     */
    public Interceptor createTokenInterceptor() {
        return InterceptorFactory.create(this);
    }


    /**
     * On OK, the referrer string is handed to deliverReferrer, the checked flag is set, and the
     * connection is closed. A RemoteException closes the connection without setting the flag. Any
     * other response code also just closes it.
     */
    void connectReferrer(final InstallReferrerClient mReferrerClient) {
        try {
            mReferrerClient.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    switch (responseCode) {
                        case InstallReferrerClient.InstallReferrerResponse.OK: // referrer service connected
                            ReferrerDetails response = null;
                            try {
                                response = mReferrerClient.getInstallReferrer();
                            } catch (RemoteException e) {
                                e.printStackTrace();
                                mReferrerClient.endConnection();
                                return;
                            }
                            // response is non-null here because the exception path has already
                            // returned.
                            String referrerUrl = response.getInstallReferrer();
                            deliverReferrer(referrerUrl);
                            // The flag is set right after the post, before the main-thread
                            // delivery has actually run.
                            AppPreferences.setCheckInstallReferrer(true);
                            mReferrerClient.endConnection();
                            break;
                        default:
                            mReferrerClient.endConnection();
                            break;
                    }
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                }
            });
        } catch (Throwable throwable) {
            // referrer lookup is best effort; failures are ignored
        }
    }


}
