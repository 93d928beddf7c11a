package com.dornerio.tbapp.analytics.analytics_events

/**
 * The purchased module item base binding event; each field of the attributes is reported as one key. The caller may give the
 * event its own name.
 */
class PurchasedModuleItemBaseBinding(attributes: Any?, eventName: String? = null) : AttributesEvent(eventName ?: "purchased_module_item_base_binding", attributes)
