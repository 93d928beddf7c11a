/*
 * Routes the app's analytics calls to several tracking services. Some methods take a ServicesName
 * and switch on it. trackEvent instead fans one event out to every service the event is tracked
 * by, and trackScreenChange sends each screen change to both Firebase and WebEngage. User profile,
 * opt-in, logout, session and push calls act only for WEB_ENGAGE; the other services' cases are
 * empty. FirebaseAnalyticsHelper logs through a static instance that only its init sets, so
 * initAll or initService(FIREBASE) has to run before events reach Firebase.
 */
package com.dornerio.tbapp.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.dornerio.tbapp.analytics.analytics_events.AnalyticsEvent;
import com.dornerio.tbapp.analytics.analytics_events.EventParam;
import com.dornerio.tbapp.analytics.analytics_events.ParamSource;
import com.dornerio.tbapp.analytics.analytics_events.ServiceSpecificDetailsChange;
import com.dornerio.tbapp.analytics.analytics_events.SingleParamSource;
import com.dornerio.tbapp.analytics.analytics_events.UserProfileEvent;

import io.intercom.android.sdk.Intercom;

public class Analytics {

  /**
   * Identifies a tracking service; each switch-based method acts only on the constants it names
   * and does nothing for the rest.
   */
  public enum ServicesName {
    WEB_ENGAGE,
    MIX_PANEL,
    FB,
    FIREBASE,
    BRANCH,
    INTERCOM
  }

  public enum EventName {
    EVENT_ADD_TO_CART,
    EVENT_SIGN_UP,
    EVENT_PURCHASED,
    EVENT_FIRST_PURCHASED,
    EVENT_ADD_A_FREE_TEST,
    EVENT_PROCEED_FOR_PAYMENT,
    EVENT_TEST_SUBMITTED,
    EVENT_REMOVED_FROM_CART,
    EVENT_REMOVED_AL_FROM_CART,
    EVENT_OPEN_BLOG,
    EVENT_COMPLETED_A_CHAPTER,
    EVENT_STARTED_A_CHAPTER,
    EVENT_RESUMED_A_CHAPTER,
    EVENT_RATE_NOW,
    EVENT_SIGN_IN,
    EVENT_GTM,
    EVENT_THEME_CHANGE

  }

  /**
   * Names that trackEvent keeps away from Firebase alone, compared case-insensitively; every other
   * service still receives them.
   */
  static String[] ignoredEventNames =
      new String[] {"Click", "Started", "parcelable_event"};

  /**
   * Only WEB_ENGAGE has an effect, setting the push channel opt-in on the stored WebEngage user;
   * MIX_PANEL and unlisted services do nothing.
   */
  public static void setOptIn(ServicesName servicesName, boolean isEnabled) {
    switch (servicesName) {
      case WEB_ENGAGE:
        WebEngageAnalytics.setPushOptIn(isEnabled);
        break;
      case MIX_PANEL:
        break;
    }
  }

  /**
   * Only WEB_ENGAGE logs the user out; context is not used.
   */
  public static void logout(ServicesName servicesName, Context context) {
    switch (servicesName) {
      case WEB_ENGAGE:
        WebEngageAnalytics.logoutUser();
        break;
      case MIX_PANEL:
        break;
    }
  }

  /**
   * Linear case-insensitive scan, so "click" and "CLICK" both match "Click"; a null name matches
   * nothing because equalsIgnoreCase(null) returns false.
   */
  private static boolean isIgnoredEvent(String eventName) {
    for(int i = 0; i< ignoredEventNames.length; i++){
      if(ignoredEventNames[i].equalsIgnoreCase(eventName)){
        return true;
      }
    }

    return false;

  }

  private static void initFacebook(Context context) {
    FacebookAnalytics.init(context);
  }

  private static void initFirebase(Context context) {
    FirebaseAnalyticsHelper.init(context);
  }

  /**
   * The last screen accepted by FirebaseAnalyticsHelper.trackScreen, or an empty string before any
   * screen is tracked.
   */
  public static String getFirebaseCurrentScreen() {
    return FirebaseAnalyticsHelper.getCurrentScreen();
  }

  public static String getFirebasePreviousScreen() {
    return FirebaseAnalyticsHelper.getPreviousScreen();
  }

  /**
   * The screen the user is on, as last tracked; the same as getFirebaseCurrentScreen.
   */
  public static String getCurrentScreenName() {
    return FirebaseAnalyticsHelper.getCurrentScreen();
  }

  /**
   * The screen tracked before the current one; the same as getFirebasePreviousScreen.
   */
  public static String getPreviousScreenName() {
    return FirebaseAnalyticsHelper.getPreviousScreen();
  }

  /**
   * Alias of getPreviousScreenName.
   */
  public static String getPreviousScreen() {
    return getPreviousScreenName();
  }

  /**
   * Same as trackEvent.
   */
  public static void logEvent(AnalyticsEvent event, Context context) {
    trackEvent(event, context);
  }

  /**
   * Screen views are tracked as screen changes.
   */
  public static void trackScreenView(EventParam eventParam, Context context) {
    trackScreenChange(eventParam, context);
  }

  /**
   * Same path as trackScreenView.
   */
  public static void logScreenView(EventParam eventParam, Context context) {
    trackScreenChange(eventParam, context);
  }

  /**
   * MIX_PANEL, BRANCH and INTERCOM are not initialized here; MIX_PANEL is reachable only through
   * initService.
   */
  public static void initAll(Context context) {
    initService(ServicesName.WEB_ENGAGE, context);
    initService(ServicesName.FB, context);
    initService(ServicesName.FIREBASE, context);
  }

  /**
   * BRANCH and INTERCOM have no case, so they are silently ignored.
   */
  public static void initService(ServicesName servicesName, Context context) {
    switch (servicesName) {
      case WEB_ENGAGE:
        initWebEngage(context);
        break;
      case MIX_PANEL:
        initMixpanel(context);
        break;
      case FB:
        initFacebook(context);
        break;
      case FIREBASE:
        initFirebase(context);
        break;
    }
  }

  private static void initMixpanel(Context context) {
    MixpanelTracker.initialize(context);
  }

  private static void initWebEngage(Context context) {
    WebEngageAnalytics.initWebEngage(context);
  }

  /**
   * Each service check is independent, so one event can reach several services. Beyond
   * isTrackedBy, the FB call also requires AnalyticsSetup's Branch flag and the Intercom call
   * requires the Intercom flag.
   */
  public static void trackEvent(AnalyticsEvent event, Context context) {
    if (event.isTrackedBy(ServicesName.WEB_ENGAGE)) {
      WebEngageAnalytics.trackEvent(
          event.getEventName(),
          event.getMixPanelAttributes()
      );
    }

    if (event.isTrackedBy(ServicesName.MIX_PANEL)) {
      MixpanelTracker.track(
          event.getEventName(),
          event.getWebEngageAttributes(),
          context
      );
    }

    if (event.isTrackedBy(ServicesName.FB) && AnalyticsSetup.INSTANCE.getBranchEnabled()) {
      FacebookAnalytics.logEvent(event, context);
    }

    if (event.isTrackedBy(ServicesName.FIREBASE)) {

      // Firebase is the only service that filters names through ignoredEventNames.
      if(!isIgnoredEvent(event.getEventName())){
        FirebaseAnalyticsHelper.logEvent(
                event.getEventName(),
                event.getBundle()
        );
      }

    }
    if (event.isTrackedBy(ServicesName.BRANCH)) {

      BranchTracker.Companion.trackEvent(context, event, event.getAttributes());

    }


    if (event.isTrackedBy(ServicesName.INTERCOM) && AnalyticsSetup.INSTANCE.getIntercomEnabled()) {
      Intercom.client().logEvent(event.getEventName(), event.getFirebaseAttributes());
    }

  }

  /**
   * Firebase gets the param's value as the screen name and WebEngage gets its key; each helper
   * drops a name equal to its own last screen. When the param is enabled a WebEngage session
   * starts, which needs context to be an Activity or the cast throws ClassCastException.
   */
  public static void trackScreenChange(EventParam eventParam, Context context) {
    FirebaseAnalyticsHelper.trackScreen(eventParam.getValue(), context);
    WebEngageAnalytics.trackScreen(eventParam.getKey(), null);
    if (eventParam.isEnabled()) {
      WebEngageAnalytics.startSession((Activity) context);
    }

  }

  /**
   * Name, email and phone values are cast to String. Birth date ignores the value and rereads the
   * stored date from preferences. Any other detail becomes a custom attribute, which
   * WebEngageAnalytics accepts only as String or Boolean and otherwise rejects with
   * IllegalArgumentException.
   */
  public static void updateUserDetails(ServiceSpecificDetailsChange serviceSpecificDetailsChange) {
    switch (serviceSpecificDetailsChange.getDetails()) {
      case USER_NAME:
        WebEngageAnalytics.updateUserName((String)
                serviceSpecificDetailsChange.getValue()
        );
        break;
      case USER_EMAIL:
        WebEngageAnalytics.updateEmail((String)
                serviceSpecificDetailsChange.getValue()
        );
        break;
      case USER_PHONE:
        WebEngageAnalytics.updatePhoneNumber((String)
                serviceSpecificDetailsChange.getValue()
        );
        break;
      case USER_BIRTH_DATE:
        WebEngageAnalytics.setBirthDateFromPrefs();
        break;
      default:
        WebEngageAnalytics.setUserAttribute(serviceSpecificDetailsChange.getDetailName(),
                serviceSpecificDetailsChange.getValue());
    }

  }

  /**
   * Only WEB_ENGAGE acts. A UserProfileEvent logs the user in with its id, contact fields and
   * params, a SingleParamSource only sets attributes, and any other source is ignored.
   */
  public static void trackUserEvent(ParamSource paramSource,
                                    ServicesName servicesName
  ) {
    switch (servicesName) {
      case MIX_PANEL:
        break;
      case FB:
      case FIREBASE:
      case BRANCH:
        break;
      case WEB_ENGAGE:
        if (paramSource instanceof UserProfileEvent) {
          UserProfileEvent event = (UserProfileEvent) paramSource;
          WebEngageAnalytics.loginUser(event.userId, event.getParams(),
              event.email, event.phone, event.fullName);
        } else if (paramSource instanceof SingleParamSource) {
          WebEngageAnalytics.setUserAttributes(paramSource.getParams());
        }
        break;
      default:
        break;
    }
  }

  /**
   * Only WEB_ENGAGE registers for push, with sender ids read from the app's manifest meta-data.
   */
  public static void registerPush(ServicesName servicesName, Context context,
                                  PackageManager packageManager
  ) {
    switch (servicesName) {
      case MIX_PANEL:
        break;
      case FB:
      case FIREBASE:
      case BRANCH:
        break;
      case WEB_ENGAGE:
        WebEngageAnalytics.registerGcm(context, packageManager);
        break;
      default:
        break;
    }
  }

  /**
   * Only WEB_ENGAGE stops a session, and then context must be an Activity for the cast to succeed.
   */
  public static void stopSession(ServicesName servicesName, Context context) {
    switch (servicesName) {
      case MIX_PANEL:
        break;
      case FB:
      case FIREBASE:
      case BRANCH:
        break;
      case WEB_ENGAGE:
        WebEngageAnalytics.stopSession((Activity) context);
        break;
      default:
        break;
    }
  }
}
