package com.dornerio.tbapp.analytics.analytics_events

/**
 * The purchased module item base binding event; the caller names the event, and each field of the attributes is reported as
 * one key.
 */
class PurchasedModuleItemBaseBinding(eventName: String?, attributes: Any?) : AttributesEvent(eventName ?: "purchased_module_item_base_binding", attributes)
