package com.dornerio.tbapp.analytics.analytics_events

/**
 * Sign-up finished; the event carries no attributes.
 */
class SignUpSuccessEvent : AttributesEvent("sign_up_success", null)
