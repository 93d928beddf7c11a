/*
 * Sends analytics events to the Facebook SDK through one static AppEventsLogger. logEvent splits
 * events by type. Product, purchase and registration events become the SDK's standard
 * added-to-cart, purchased and completed-registration events, using content type "product" and
 * currency "INR". Every other event is logged as a custom event built from its bundle. init
 * creates the logger and configures the SDK fully only for a logged-in user, and each logging path
 * also creates the logger lazily from its context if it is still null.
 */
package com.dornerio.tbapp.analytics;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import app.goalstate.AppPreferences;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.dornerio.tbapp.analytics.analytics_events.AnalyticsEvent;
import com.dornerio.tbapp.analytics.analytics_events.ProductEvent;
import com.dornerio.tbapp.analytics.analytics_events.PurchaseEvent;
import com.dornerio.tbapp.analytics.analytics_events.RegistrationEvent;

class FacebookAnalytics {
  private static final Analytics.ServicesName servicesName = Analytics.ServicesName.FB;
  /**
   * Shared logger, created in init or on the first logging call and reused after that.
   */
  private static AppEventsLogger logger;

  /**
   * Must accept exactly the types logTypedEvent handles; a type accepted here but not handled
   * there would be dropped without logging.
   */
  private static boolean isSupportedEvent(AnalyticsEvent event) {
    if (event instanceof ProductEvent) {
      return true;
    }

    if (event instanceof PurchaseEvent) {
      return true;
    }

    if (event instanceof RegistrationEvent) {
      return true;
    }

    return false;
  }

  /**
   * Logs an event only when its bundle has data.
   *
   * @param context for logging events
   * @param name    event name
   * @param bundle  represents different data tied to the event
   */
  private static void logCustomEvent(String name, Bundle bundle, Context context) {
    if (logger == null) {
      logger = AppEventsLogger.newLogger(context);
    }

    // Null or empty bundles are skipped, so a custom event with no data is never sent.
    if (bundle != null && bundle.size() > 0) {
      logger.logEvent(name, bundle);
    }
  }

  /**
   * Logs a product being added to the cart.
   *
   * @param context   for logging events
   * @param productId id of the product
   * @param type      content type of the product
   * @param valueSum  total product value
   */
  private static void logAddToCart(String name,
                                   String productId,
                                   String type, String currency, double valueSum, Context context
  ) {
    if (logger == null) {
      logger = AppEventsLogger.newLogger(context);
    }

    Bundle params = new Bundle();
    params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, productId);
    params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, type);
    params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
    params.putString("productName", name);
    // valueSum goes in as the event's value to sum, not into the bundle.
    logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, valueSum, params);
  }

  /**
   * @param name            product name
   * @param transactionId   id of the actual transaction
   * @param productId       id of the actual product too
   * @param currency        currency code
   * @param productQuantity total quantity of the product
   * @param productPrice    product price
   * @param context         for logging events
   */
  private static void logPurchase(String name,
                                  String transactionId, String productId,
                                  String productType, String currency,
                                  int productQuantity, double productPrice,
                                  Context context
  ) {
    if (logger == null) {
      logger = AppEventsLogger.newLogger(context);
    }

    Bundle params = new Bundle();
    params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, productId);
    params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, productType);
    params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
    params.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, productQuantity);
    params.putString("transID", transactionId);
    params.putString("productName", name);
    // Callers pass the purchase's finalAmount as productPrice, so the logged value is that amount,
    // with the quantity carried separately as the item count.
    logger.logEvent(AppEventsConstants.EVENT_NAME_PURCHASED, productPrice, params);

  }


  private static void logTypedEvent(AnalyticsEvent event, Context context) {

    if (event instanceof ProductEvent) {
      ProductEvent productEvent = (ProductEvent) event;
      logAddToCart(productEvent.productName, productEvent.productID, "product",
          "INR", productEvent.productValue, context
      );
    } else if (event instanceof PurchaseEvent) {
      PurchaseEvent purchaseEvent = (PurchaseEvent) event;
      logPurchase(purchaseEvent.productName, purchaseEvent.transactionId,
          purchaseEvent.productId, "product", "INR",
          purchaseEvent.quantity, purchaseEvent.finalAmount,
          context
      );
    } else if (event instanceof RegistrationEvent) {
      RegistrationEvent registrationEvent = (RegistrationEvent) event;
      // The registration's medium is recorded as the registration method.
      logRegistration(registrationEvent.medium, context);
    }

  }


  private static void logRegistration(String type, Context context) {
    if (logger == null) {
      logger = AppEventsLogger.newLogger(context);
    }

    Bundle params = new Bundle();
    params.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, type);
    logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, params);

  }


  /**
   * With no Facebook app id this returns before configuring the SDK or creating the logger,
   * although later logging calls can still create one lazily. context must be the Application
   * object for the cast to succeed.
   */
  public static void init(Context context) {

    String facebookId = FacebookSdk.getApplicationId();

    if(facebookId == null ){
      return;
    }

    configureSdk((Application) context);
    logger = AppEventsLogger.newLogger(context);
  }

  private static void configureSdk(Application application) {
    // For a logged-in user the SDK is fully initialized and app activation is logged with
    // automatic event logging off, and preferences record that setup. Otherwise auto-init and
    // auto-logging are only disabled.
    if(AppPreferences.isLoggedIn()) {
      FacebookSdk.setAutoInitEnabled(true);
      FacebookSdk.fullyInitialize();
      FacebookSdk.setAutoLogAppEventsEnabled(false);
      AppEventsLogger.activateApp(application); //initialize facebook logger
      AppPreferences.setFacebookSdkInitialized(true);
    } else {
      FacebookSdk.setAutoInitEnabled(false);
      FacebookSdk.setAutoLogAppEventsEnabled(false);
    }
  }

  /**
   * Entry point from Analytics.trackEvent; the type check picks the standard-event path over the
   * custom bundle path.
   */
  public static void logEvent(AnalyticsEvent event, Context context) {
    if (isSupportedEvent(event)) {
      logTypedEvent(event, context);
    } else {
      logCustomEvent(event.getEventName(), event.toBundle(), context);
    }
  }

}
