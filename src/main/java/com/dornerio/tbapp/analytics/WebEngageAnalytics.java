/*
 * Wraps the WebEngage SDK for user profiles, events, screens, sessions and push notifications. The
 * user and analytics handles are static. Most methods fetch them from WebEngage.get() when null,
 * but setPushOptIn, updatePhoneNumber, updateEmail, setBirthDateFromPrefs and the private setters
 * rely on user having been set by an earlier call. initWebEngage engages the SDK with a default
 * push channel configuration and registers the push and in-app callbacks. The push callbacks style
 * incoming notifications from app preferences and cancel the scheduled work linked to
 * custom-rendered pushes.
 */
package com.dornerio.tbapp.analytics;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.goalstate.AppPreferences;
import app.work.futures.WorkScheduler;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.webengage.sdk.android.Channel;
import com.webengage.sdk.android.PushChannelConfiguration;
import com.webengage.sdk.android.User;
import com.webengage.sdk.android.WebEngage;
import com.webengage.sdk.android.WebEngageConfig;
import com.webengage.sdk.android.actions.database.ReportingStrategy;
import com.webengage.sdk.android.actions.render.InAppNotificationData;
import com.webengage.sdk.android.actions.render.PushNotificationData;
import com.webengage.sdk.android.callbacks.InAppNotificationCallbacks;
import com.webengage.sdk.android.callbacks.PushNotificationCallbacks;

import java.util.HashMap;

class WebEngageAnalytics {

  private static final Analytics.ServicesName servicesName = Analytics.ServicesName.WEB_ENGAGE;

  /**
   * Cached profile handle; loginUser replaces it on every call.
   */
  static User user;

  static com.webengage.sdk.android.Analytics analytics;

  /**
   * Last screen sent to WebEngage, tracked separately from FirebaseAnalyticsHelper's current
   * screen.
   */
  static String currentScreen = "";

  public static void updateUserName(String userName) {
    if (user == null) {
      user = WebEngage.get().user();
    }
    // The name splits at its first space, so "A B C" gives first name "A" and last name "B C". A
    // single word clears the last name, and an empty name clears both.
    String[] fullNameParts = splitFullName(userName);

    user.setFirstName(
        fullNameParts != null && fullNameParts.length > 0
            ? fullNameParts[0]
            : "");

    user.setLastName(
        fullNameParts != null && fullNameParts.length >= 2
            ? fullNameParts[1]
            : "");
  }

  public static void setUserAttributes(HashMap<String, Object> map){
    if (user == null) {
      user = WebEngage.get().user();
    }
    user.setAttributes(map);
  }

  private static void setBooleanAttribute(String key, Boolean value) {
    user.setAttribute(key, value);
  }

  /**
   * Only String and Boolean values are accepted; an Integer or a null value throws
   * IllegalArgumentException.
   */
  public static void setUserAttribute(String key, Object value) {
    if (user == null) {
      user = WebEngage.get().user();
    }
    if (value instanceof String) {
      setStringAttribute(key, (String) value);
    } else {
      if (!(value instanceof Boolean)) {
        throw new IllegalArgumentException("Attribute value only support only String And Boolean");
      }
      setBooleanAttribute(key, (Boolean) value);
    }
  }

  private static void setStringAttribute(String key, String value) {
    user.setAttribute(key, value);
  }

  /**
   * user must already be set, as this does not fetch it.
   */
  public static void setPushOptIn(boolean value) {
    user.setOptIn(Channel.PUSH, value);
  }

  /**
   * Default channel used for WebEngage pushes, shown at default importance.
   */
  public static PushChannelConfiguration createPushChannelConfig() {
    PushChannelConfiguration.Builder builder = new PushChannelConfiguration.Builder()
        .setNotificationChannelName("Important Updates")
        .setNotificationChannelDescription("Important notification about your exam preparation")
        .setNotificationChannelImportance(NotificationManager.IMPORTANCE_DEFAULT);


        return builder.build();
  }

  public static void stopSession(Activity activity) {
    if (analytics == null) {
      analytics = WebEngage.get().analytics();
    }

    analytics.stop(activity);
  }

  public static void startSession(Activity activity) {
    if (analytics == null) {
      analytics = WebEngage.get().analytics();
    }

    analytics.start(activity);
  }

  public static void logoutUser() {
    if (user == null) {
      user = WebEngage.get().user();
    }

    user.logout();
  }

  public static void updatePhoneNumber(String newPhoneNumber) {

    user.setPhoneNumber(newPhoneNumber);
  }

  public static void updateEmail(String newEmail) {
    user.setEmail(newEmail);
  }

  private static String[] splitFullName(String fullName) {

    if (TextUtils.isEmpty(fullName)) {
      return null;
    }

    // A limit of 2 keeps everything after the first space as one part.
    String[] fullNameParts = fullName.split(" ", 2);

    return fullNameParts;
  }

  // Expects the stored date of birth as day/month/year
  public static void setBirthDateFromPrefs() {
    String dob = AppPreferences.getDob();
    if (TextUtils.isEmpty(dob)) {
      return;
    }
    // Requires exactly three slash-separated parts in day, month, year order; any other count is
    // skipped, and a non-numeric part throws NumberFormatException.
    String[] dobParts = dob.split("/");
    if(dobParts.length!=3)
      return;

    int day, month, year;

    day = Integer.parseInt(dob.split("/")[0]);
    month = Integer.parseInt(dob.split("/")[1]);
    year = Integer.parseInt(dob.split("/")[2]);

    // The SDK call takes year, month, day, the reverse of the stored order.
    user.setBirthDate(year, month, day);
  }

  public static void initWebEngage(Context context) {
    WebEngage.engage(context, new WebEngageConfig.Builder()
        .setDefaultPushChannelConfiguration(createPushChannelConfig())
        .setEventReportingStrategy(ReportingStrategy.FORCE_SYNC)
        .build());

    WebEngage.registerInAppNotificationCallback(createInAppCallbacks());

    WebEngage.registerPushNotificationCallback(createPushCallbacks());
  }

  /**
   * Sender ids come from the manifest meta-data keys gcm_sender_id and fcm_sender_id. Any
   * exception, such as missing meta-data, is logged and swallowed, and a null or empty
   * registration id is not passed on.
   */
  static void registerGcm(Context context, PackageManager packageManager) {
    GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
    try {
      Bundle metaData = packageManager.getApplicationInfo(context.getPackageName(),
          PackageManager.GET_META_DATA).metaData;
      String registrationId = gcm.register(metaData.getString("gcm_sender_id"),
          metaData.getString("fcm_sender_id"));
      if (registrationId != null && !registrationId.isEmpty()) {
        WebEngage.get().setRegistrationID(registrationId);
      }
    } catch (Exception e) {
      Log.e("LOG-TAG", "Error: " + e.toString(), e);
    }
  }

  public static PushNotificationCallbacks createPushCallbacks() {
    PushNotificationCallbacks pushNotificationCallbacks = new PushNotificationCallbacks() {



      @Override
      public void onPushNotificationShown(Context context, PushNotificationData data) {



      }

      @Override
      public boolean onPushNotificationClicked(Context context, PushNotificationData data) {
        // Clicks, action clicks and dismissals all cancel the matching scheduled work before
        // returning.
        handleNotificationAction(data, context);
        return false;
      }

      @Override
      public boolean onPushNotificationActionClicked(Context context, PushNotificationData data,
                                                     String actionId) {
        handleNotificationAction(data, context);
        return false;
      }

      @Override
      public void onPushNotificationDismissed(Context context, PushNotificationData data) {
        handleNotificationAction(data, context);
      }

      @Override
      public PushNotificationData onPushNotificationReceived(Context context,
                                                             PushNotificationData data
      ) {
        //Customize the notification here

        try {
          // Sound and vibration follow the app's notification settings; if styling fails the error
          // is printed and the data is returned with whatever was already set.
          data.setSound(
                  AppPreferences.isSoundEnabled()
                          ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                          : null);

          data.setVibrateFlag(AppPreferences.isVibrationEnabled());
          data.setSmallIcon(R.drawable.ic_notification);
          data.setAccentColor(ContextCompat.getColor(context, R.color.testbook_blue));
          data.setLargerIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_square));
        }catch (Exception e){
          e.printStackTrace();
        }
        return data;
      }
    };

    return pushNotificationCallbacks;
  }

  private static void handleNotificationAction(PushNotificationData data, Context context) {
    // Only custom-rendered pushes are handled; their custom data's id selects the work named
    // "NotificationWorker" followed by that id.
    if (data.isCustomRender()) {
      Bundle customData = data.getCustomData();
      String id = customData.getString("id");
      WorkScheduler.getInstance(context).cancelWork("NotificationWorker" + id);
    }
  }

  public static InAppNotificationCallbacks createInAppCallbacks() {
    InAppNotificationCallbacks inAppNotificationCallbacks = new InAppNotificationCallbacks() {
      @Override
      public InAppNotificationData onInAppNotificationPrepared(Context context,
                                                               InAppNotificationData data
      ) {
        // Returns null for every prepared in-app notification, and the other in-app callbacks do
        // nothing.
        return null;
      }

      @Override
      public void onInAppNotificationShown(Context context, InAppNotificationData data) {
      }

      @Override
      public void onInAppNotificationDismissed(Context context, InAppNotificationData data) {
      }

      @Override
      public boolean onInAppNotificationClicked(Context context, InAppNotificationData data,
                                                String screenName) {
        return false;
      }
    };
    return inAppNotificationCallbacks;
  }

  /**
   * The analytics handle is fetched lazily; all three branches then call track with the same event
   * name.
   */
  public static void trackEvent(String eventName, HashMap<String, Object> payload) {

    if (analytics == null) {
      analytics = WebEngage.get().analytics();
    }

    // Null or empty payloads are sent as the event name alone, without attributes.
    if (payload == null) {
      analytics.track(eventName, new HashMap<String, Object>());
      return;
    }
    if (payload.size() == 0) {
      analytics.track(eventName, payload);
      return;
    }
    analytics.track(eventName, payload);

  }

  // This method passes the user profile data to webengage
  public static void loginUser(String userId, HashMap attributes,
                               String email, String phone, String fullName
  ) {
    // Refetches the user handle on each login instead of reusing the cached one.
    user = WebEngage.get().user();

    user.login(userId);

    user.setEmail(email);

    user.setPhoneNumber(phone);

    String[] fullNameParts = splitFullName(fullName);

    // splitFullName returns null for an empty name, and then the stored first and last names are
    // left unchanged.
    if (fullNameParts != null) {
      user.setFirstName(fullNameParts[0]);
      user.setLastName(
          fullNameParts.length < 2
              ? ""
              : fullNameParts[1]
      );
    }

    // The birth date comes from preferences, not from the arguments; custom attributes are set
    // last, and only when non-null.
    setBirthDateFromPrefs();
    if(attributes != null){
      setUserAttributes(attributes);
    }

  }

  public static void trackScreen(String screenName, HashMap<String, Object> attributes) {
    if (analytics == null) {
      analytics = WebEngage.get().analytics();
    }
    // Empty names and repeats of the last screen are dropped; attributes may be null, as
    // Analytics.trackScreenChange passes.
    if (TextUtils.isEmpty(screenName)) {
      return;
    }

    if (currentScreen.equals(screenName)) {
      return;
    }
    currentScreen = screenName;

    analytics.screenNavigated(currentScreen, attributes);
  }
}
