/*
 * Shared base for the app's screens. It applies the saved theme and locale on creation, records
 * crash-report context, and offers a loading dialog, toolbar title helpers and error-event
 * posting. onCreate sets the theme, builds progressDialog, then runs init: init sets the locale,
 * pushes the class name onto a static stack shared by all instances, writes crash keys, and sets
 * up the title. onDestroy pops that stack and onPause closes any open action mode. postErrorEvent
 * queues a network-bound background job when remote config allows it, and falls back to an
 * analytics event if queuing throws.
 */
package com.dornerio.tbapp.base.ui.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ActionMode;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.core.TitleHelper;
import app.goalstate.AppPreferences;
import reporting.ErrorReporter;
import app.ui2.LoadingDialog;

import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.IntercomHelper;
import com.dornerio.tbapp.analytics.RemoteConfigManager;
import com.dornerio.tbapp.analytics.analytics_events.ErrorStateEvent;
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes;
import com.dornerio.tbapp.base.BaseUiChannels;
import com.dornerio.tbapp.base.PostErrorEventWorker;
import com.dornerio.tbapp.models.utils.SerializeDeserializeUtil;
import com.dornerio.tbapp.resource_module.R;

import java.util.Locale;
import java.util.Stack;

public class BaseActivity extends AppCompatActivity {

    public static final String TAG = "a";
    private ActionMode mActionMode;
    public LoadingDialog progressDialog;
    public Boolean isFromBrowser = false;
    public boolean isLandScape = false;
    /**
     * Static, so it holds class names from every BaseActivity instance in the process; the
     * activity-stack crash key lists it oldest first.
     */
    private static Stack<String> activityBackStack = new Stack<>();

    @Override
    protected void onCreate(@Nullable Bundle inSavedInstanceState) {
        super.onCreate(inSavedInstanceState);

        // A theme value of 1 selects the dark theme; any other value selects the light one.
        setTheme(AppPreferences.getTheme() == 1 ? R.style.DarkTheme : R.style.LightTheme);
        progressDialog = new LoadingDialog(this);
        init();
        // Read from a boolean resource, which can take different values per resource qualifier.
        isLandScape = getResources().getBoolean(R.bool.isLandscape);
    }

    private boolean isSingleActivityInStack() {
        return false;
    }

    private void openDashboardActivity() {
    }

    private void init() {
        initLanguageChange();
        setActivityParamInfo();
        initTitle();
    }

    private void initLanguageChange() {

        // Builds a Locale from the locale manager's value and pushes it into the base context's
        // resources, so strings loaded afterwards use that language.
        final Locale locale = new Locale(BaseUiChannels.localeManager.getLocaleManager());
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.setLocale(locale);
        getBaseContext().getResources().updateConfiguration(config, getApplicationContext().getResources().getDisplayMetrics());

    }


    private void initTitle() {
        TitleHelper.setup(this);
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        super.onActionModeFinished(mode);
        // Cleared so endActionMode does not finish a mode that has already ended.
        mActionMode = null;
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        super.onActionModeStarted(mode);
        // Kept so onPause can close the mode when the screen leaves the foreground.
        mActionMode = mode;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        endActionMode();
        IntercomHelper.INSTANCE.hideLauncher();
    }

    private void endActionMode() {
        if (mActionMode != null) {
            mActionMode.finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because Stack.pop on an empty stack throws EmptyStackException.
        if (activityBackStack.size() > 0) {
            activityBackStack.pop();
        }
    }

    private void setActivityParamInfo() {
        // Pushed before the crash keys are written, so the activity-stack key already includes
        // this activity.
        activityBackStack.push(getClass().getSimpleName());

        String activity = getClass().getSimpleName();
        FirebaseCrashlytics.getInstance().setCustomKey("activity", activity);

        String bundle = getBundleString();
        FirebaseCrashlytics.getInstance().setCustomKey("bundle", bundle);

        String activityInfo = getActivityStack();
        FirebaseCrashlytics.getInstance().setCustomKey("activity-stack", activityInfo);

    }

    private String getActivityStack() {
        // A stack holding Main then Detail yields "{ Main,Detail, }": oldest first, with a
        // trailing comma.
        StringBuilder activityInfo = new StringBuilder("{ ");
        for (int i = 0; i < activityBackStack.size(); i++) {
            activityInfo.append(activityBackStack.get(i)).append(",");
        }
        activityInfo.append(" }");
        return activityInfo.toString();
    }

    private String getBundleString() {
        Bundle bundle = getIntent().getExtras();
        // With no extras this stays "{  }". Extras id=5 and name=null give "{ id => 5,name =>
        // null, }", in key-set order.
        String activityBundle = "{ ";

        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                String bundleValue;
                if (value == null) {
                    bundleValue = "null";
                } else {
                    // Strings are used as they are; any other value goes through toString, so
                    // arrays print their default type-and-hash form.
                    bundleValue = value instanceof String ? (String) value : value.toString();
                }
                activityBundle += key + " => " + bundleValue + ",";
            }
        }
        activityBundle += " }";
        return activityBundle;
    }

    public void showProgressDialog(String message) {
        progressDialog.setMessage(message);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    public void showProgressDialogBlocking(String message) {
        progressDialog.setMessage(message);
        // Same as showProgressDialog except setCancelable(false). Both reuse the one
        // progressDialog, so a newer message replaces the shown one.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void hideProgressDialog() {
        // The null check covers calls made before onCreate built the dialog; isShowing skips
        // dismissing a dialog that is not shown.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public boolean progressDialogVisible() {
        return progressDialog != null && progressDialog.isShowing();
    }

    public void postErrorEvent(ErrorStateEventAttributes attributes, Throwable e) {
        // When the remote flag is off, nothing is queued, tracked or reported, including the
        // Throwable.
        if (RemoteConfigManager.getInstance().isPostErrorEventsEnabled()) {
            try {
                String serializedAttributes = SerializeDeserializeUtil.Companion.serializeToJson(attributes);
                // CONNECTED makes WorkManager hold the job until a network is available;
                // WorkManager persists queued requests across process restarts.
                Constraints constraints = new Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build();
                // The attributes reach the worker as one JSON string under key "data". Data
                // payloads are size limited, so an oversized attribute set makes build throw, and
                // the catch path runs instead.
                Data inputData = new Data.Builder()
                        .putString("data", serializedAttributes)
                        .build();
                final WorkRequest workRequest = new OneTimeWorkRequest.Builder(PostErrorEventWorker.class)
                        .setConstraints(constraints)
                        .setInputData(inputData)
                        .build();
                WorkManager.getInstance(getApplicationContext()).enqueue(workRequest);

            } catch (Exception ex) {
                // Fallback when serializing, building or queuing throws: the event goes straight
                // to analytics and the exception to Crashlytics.
                Analytics.trackEvent(new ErrorStateEvent(attributes), this);
                Log.e("Base Activity : ", "work manager exception occured");
                FirebaseCrashlytics.getInstance().recordException(ex);
            }

            // Runs whether or not queuing succeeded; a null Throwable skips the reporter.
            if (e != null) {
                new ErrorReporter(this, true).report(attributes.getFileLineNo(), e);
            }
        }
    }

    @Override
    public void setSupportActionBar(@Nullable Toolbar toolbar) {
        super.setSupportActionBar(toolbar);
        // The screens show their titles in toolbar_title_tv; the bar's own title (the window's, the app's name) stays empty.
        if (getSupportActionBar() != null) getSupportActionBar().setTitle("");
    }

    public void setToolBarTitle(String title, String subTitle) {
        // Looks up the views by id on every call; if the toolbar or either text view is absent,
        // the method changes nothing.
        Toolbar toolbar = (Toolbar) findViewById(com.dornerio.tbapp.ui.R.id.toolbar_actionbar);
        TextView tvTitle = (TextView) findViewById(com.dornerio.tbapp.ui.R.id.toolbar_title_tv);
        TextView tvSubTitle = (TextView) findViewById(com.dornerio.tbapp.ui.R.id.toolbar_sub_title);
        View container = findViewById(com.dornerio.tbapp.ui.R.id.toolbar_texts);

        if (toolbar == null || tvTitle == null || tvSubTitle == null) {
            // Toolbar views are missing; nothing to update.
        } else {

            // Empty title: the title view hides. The whole container hides only when the subtitle
            // is empty too, and the subtitle view's visibility and text are left as they were.
            if (TextUtils.isEmpty(title)) {
                if (TextUtils.isEmpty(subTitle)) {
                    container.setVisibility(View.GONE);
                }
                tvTitle.setVisibility(View.GONE);
            } else {
                // With a title, the container is forced visible, and the subtitle is shown with
                // its text or hidden when empty.
                container.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
                if (TextUtils.isEmpty(subTitle)) {
                    tvSubTitle.setVisibility(View.GONE);
                } else {
                    tvSubTitle.setVisibility(View.VISIBLE);
                    tvSubTitle.setText(subTitle);
                }
            }
        }
    }
}
