/*
 * Reports the start of a masterclass chat from a CardContent. The same eight fields go into a
 * Bundle once in init and into a map rebuilt on each getAttributes call, which
 * getMixPanelAttributes reuses. Both forms use the same key for each field, so every channel
 * reports matching values. Only Firebase and WebEngage track it.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import analytics.attributes.CardContent

class MasterclassChatStartedEvent(private val attributes: CardContent) : AnalyticsEvent() {
    private var bundle = Bundle()

    val chatStartedAttributes: CardContent
        get() = attributes

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return "masterclass_chat_started"
    }

    override fun getMixPanelAttributes(): HashMap<String?, Any?> {
        // An unchecked cast of the freshly built map from getAttributes.
        return getAttributes() as HashMap<String?, Any?>
    }

    override fun getAttributes(): HashMap<*, *> {
        // Same field-to-key pairs as the init bundle, e.g. heading under "productID" and badge
        // under "title".
        map = HashMap()
        addAttribute("productID", attributes?.heading)
        addAttribute("productName", attributes?.caption)
        addAttribute("entityID", attributes?.body)
        addAttribute("entityName", attributes?.footer)
        addAttribute("screen", attributes?.iconName)
        addAttribute("target", attributes?.colorHex)
        addAttribute("label", attributes?.imageUrl)
        addAttribute("title", attributes?.badge)
        return map
    }

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        // Firebase and WebEngage only, even though a MixPanel map is provided.
        return (name == Analytics.ServicesName.FIREBASE
                || name == Analytics.ServicesName.WEB_ENGAGE)
    }

    init {
        bundle.apply {
            putString("productID", attributes.heading)
            putString("productName", attributes.caption)
            putString("entityID", attributes.body)
            putString("entityName", attributes.footer)
            putString("screen", attributes.iconName)
            putString("target", attributes.colorHex)
            putString("label", attributes.imageUrl)
            putString("title", attributes.badge)
        }
    }
}
