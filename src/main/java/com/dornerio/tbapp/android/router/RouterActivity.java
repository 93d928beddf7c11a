/*
 * Acts as the launch entry point. It prepares app-wide state and then forwards to the right first
 * screen before closing itself. onCreate sets up a full-screen window and runs initApp, which
 * syncs the theme with the system night mode, starts remote config and asks for a deferred app
 * link. initApp also bumps the session visit count, starts analytics and records that the app was
 * opened. onStart then picks the next screen from the stored language, targets and onboarding
 * state, and finishes the router.
 */
package com.dornerio.tbapp.android.router;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.applinks.AppLinkData;
import com.dornerio.tbapp.LegacyModule;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.RemoteConfigManager;
import com.dornerio.tbapp.base.ui.activities.BaseActivity;
import com.dornerio.tbapp.base.utils.ActivityNameEnum;
import com.dornerio.tbapp.general.Common;
import com.dornerio.tbapp.models.misc.TargetInfo;
import com.dornerio.tbapp.ui.com.testbook.tbapp.ui.activities.selectLanguage.SelectLangActivity;

import java.util.List;

import app.goalstate.AppPreferences;
import app.valtara.AppContextProvider;
import app.valtara.NavigationHost;

public class RouterActivity extends Activity {

    /**
     * These steps run once per router creation. The deferred link lookup is asynchronous, so its
     * result may be stored after navigation has already happened.
     */
    private void initApp() {
        applyDayNightMode();
        initServices();
        handleDeferredDeepLink();
        initConfig();
        Analytics.initService(Analytics.ServicesName.MIX_PANEL, getApplication());

        SharedPreferences.Editor mEditor = AppContextProvider.getContext().getApplicationContext()
                .getSharedPreferences("local_shared_preference", MODE_PRIVATE).edit();
        mEditor.putBoolean("app_opened", true);
        mEditor.commit();
    }

    private void applyDayNightMode() {
        // A manual theme choice by the user takes precedence, so the system setting is copied only
        // when no such choice was made. Theme 0 is light and 1 is dark; an undefined night mode
        // leaves the stored theme untouched.
        if(!AppPreferences.isManuallyThemeChanged()) {
            switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                case Configuration.UI_MODE_NIGHT_NO:
                    // Night mode is not active, we're using the light theme
                    if(AppPreferences.getTheme() != 0) {
                        AppPreferences.setTheme(0);
                    }
                    break;
                case Configuration.UI_MODE_NIGHT_YES:
                    // Night mode is active, we're using dark theme
                    if(AppPreferences.getTheme() != 1) {
                        AppPreferences.setTheme(1);
                    }
                    break;
            }
        }
    }

    private void handleDeferredDeepLink() {
        // The target URI is stored only when a link is found; a null result leaves any earlier
        // stored value in place.
        AppLinkData.fetchDeferredAppLinkData(this,
                new AppLinkData.CompletionHandler() {
                    @Override
                    public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                        if (appLinkData != null) {
                            AppPreferences.setFbDeferredDeeplink(appLinkData.getTargetUri().toString());
                        }
                    }
                }
        );
    }

    private void initServices() {
        // Called only for the side effect of creating the shared instance.
        RemoteConfigManager.getInstance();
    }

    private void initConfig() {
        AppPreferences.incrementUserSessionVisitCount();
    }

    private void navigateToNextScreen() {
        Intent intent;
        // Without a chosen language the user goes to language selection. Otherwise, saved targets
        // or a completed onboarding lead to the dashboard, and anything else leads to onboarding.
        if(Common.isLanguageSelected()){
            List<TargetInfo> targetInfoList = AppPreferences.getTargetInfo();
            boolean askOnBoarding = AppPreferences.isUserOnboardingCompleted();

            if((targetInfoList != null && !targetInfoList.isEmpty()) || askOnBoarding){
                persistUserSession();

                // The dashboard and onboarding classes are looked up through the application
                // object, which must implement NavigationHost or the cast fails.
                Class<BaseActivity> dashboardActivity = ((NavigationHost) LegacyModule.application).getActivityClass(ActivityNameEnum.DashboardActivity);
                intent = new Intent(this, dashboardActivity);
            } else {
                Class<BaseActivity> onboardingActivity = ((NavigationHost) LegacyModule.application).getActivityClass(ActivityNameEnum.OnBoardingActivity);
                intent = new Intent(this, onboardingActivity);
            }
        } else {
            intent = new Intent(this, SelectLangActivity.class);
        }
        startActivity(intent);
    }

    private void persistUserSession() {
        // Runs only while the session is unsaved: it copies the listener's language into
        // AppPreferences and saves the session token through the listener.
        if(!LegacyModule.listener.isSessionSaved()){
            String lang = LegacyModule.listener.getUserLanguage();
            String cookie = LegacyModule.listener.getSessionToken();
            AppPreferences.setPrefLanguage(lang);
            LegacyModule.listener.saveSession(this, cookie);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_router);
        // When the app already has a task and the router is relaunched from the launcher, the
        // router closes at once so the existing task is shown instead. Finishing inside onCreate
        // also skips onStart, so no navigation runs.
        if(!isTaskRoot() && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
            finish();
            return;
        }
        initApp();
        setIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        setIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart(){
        super.onStart();
        // Navigation opens the next screen and the router then finishes, so going back does not
        // return to it.
        navigateToNextScreen();
        finish();
    }
}
