/*
 * Wraps Firebase Analytics and records the last two screen names for the app. trackScreen ignores
 * empty or repeated names. For a new name it shifts current into previous, logs a screen_view
 * event and pushes an OpenScreen event to the Tag Manager data layer. When pendingUri is set, that
 * push also carries the URI's UTM fields once. init must run before logEvent, setUserProperty or
 * trackScreen, because they use the static firebaseAnalytics that only init sets.
 */
package com.dornerio.tbapp.analytics;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.goalstate.AppPreferences;

import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseAnalyticsHelper {

  static FirebaseAnalytics firebaseAnalytics;

  private static TagManager tagManager;
  /**
   * Both start empty rather than null, so the equals check in trackScreen always has a string to
   * compare.
   */
  private static String currentScreen = "";
  private static String previousScreen = "";
  private static Uri pendingUri;

  private static final Analytics.ServicesName servicesName = Analytics.ServicesName.FIREBASE;

  private static void logScreenView(String screenName) {
    Bundle params = new Bundle();
    params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
    firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
  }


  public static String getCurrentScreen() {
    return currentScreen;
  }

  public static String getPreviousScreen() {
    return previousScreen;
  }

  public static void init(Context context) {
    firebaseAnalytics = FirebaseAnalytics.getInstance(context);
  }

  public static void logEvent(String eventType, Bundle params) {
    // params must be non-null because it is read before any check; a missing category or label
    // prints as null.
    Log.d("FirebaseEvent:", eventType + " " + params.getString("category") + " " + params.getString("label"));
    // An empty event type is not logged, and the stored user id is set again before each logged
    // event.
    if (!eventType.isEmpty()) {
      firebaseAnalytics.setUserId(AppPreferences.getUserId());
      firebaseAnalytics.logEvent(eventType, params);
    }
  }


  public static void setUserProperty(String key, String value) {

    firebaseAnalytics.setUserProperty(key, value);
  }

  public static void trackScreen(String screenName, Context mContext) {
    if (TextUtils.isEmpty(screenName)) {
      return;
    }

    // A repeat of the current screen is ignored, so after a sequence A, A, B the previous screen
    // is A and the current is B.
    if (currentScreen.equals(screenName)) {
      return;
    }

    previousScreen = currentScreen;
    currentScreen = screenName;

    logScreenView(screenName);

    // GTM Screen Change
    tagManager = TagManager.getInstance(mContext);
    if (tagManager!= null) {
      DataLayer gtmDataLayer = tagManager.getDataLayer();
      if (pendingUri == null) {
        gtmDataLayer.pushEvent("OpenScreen",
            DataLayer.mapOf(
                "screenName", currentScreen
            ));
      } else {
        gtmDataLayer.pushEvent("OpenScreen",
            DataLayer.mapOf(
                "screenName", currentScreen,
                "source", pendingUri.getQueryParameter("utm_source"),
                "medium", pendingUri.getQueryParameter("utm_medium"),
                "campaign", pendingUri.getQueryParameter("utm_campaign"),
                "term", pendingUri.getQueryParameter("utm_term"),
                "content", pendingUri.getQueryParameter("utm_content")
            ));
        // UTM data is sent with only the first screen change after pendingUri is set.
        pendingUri = null;
      }
    }
  }
}
