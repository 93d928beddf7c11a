/*
 * Builds the "product_clicked" event, with a Bundle filled once in init and a map rebuilt by
 * getAttributes on each call. The Firebase, WebEngage and Mixpanel attribute getters all return
 * that map. The Bundle and the map name some values differently. For example, productPosition goes
 * in as position in the Bundle and as productPosition in the map, and list goes in as category in
 * the Bundle and as list in the map.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import analytics.attributes.AnalyticsEventBuilder3

class ProductClickedEvent(productClickedEventAttributes: AnalyticsEventBuilder3, private val enabled:Boolean = true) :
    AnalyticsEvent() {

    override fun getEventName(): String = "product_clicked"
    /**
     * Must stay declared above the init block, because Kotlin runs initializers and init blocks in
     * source order, and a default declared later would replace the constructor argument.
     */
    private var attributes = AnalyticsEventBuilder3()
    private var bundle = Bundle()

    override fun getBundle(): Bundle = bundle

    override fun getAttributes(): HashMap<Any, Any?>? {
        eventMap = hashMapOf()
        eventMap.apply {
            addAttribute("productName", attributes.productName)
            addAttribute("productID", attributes.productID)
            addAttribute("productCategory", attributes.productCategory)
            addAttribute("list", attributes.list)
            addAttribute("productPosition", attributes.productPosition)
            addAttribute("productCost", attributes.productCost)
            addAttribute("screen", attributes.screen)
            addAttribute("productValue", attributes.productValue)
        }
        return eventMap as HashMap<Any, Any?>
    }

    override fun getFirebaseAttributes(): HashMap<String?, Any?> {
        return getAttributes() as HashMap<String?, Any?>
    }

    override fun getWebEngageAttributes(): HashMap<String?, Any?> {
        return getAttributes() as HashMap<String?, Any?>
    }

    override fun getMixPanelAttributes(): HashMap<String?, Any?> {
        return getAttributes() as HashMap<String?, Any?>
    }

    /**
     * Firebase is always true. WebEngage, Mixpanel, FB and Intercom follow enabled, so enabled =
     * false leaves Firebase as the only service. Any other name, or null, gives false.
     */
    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return when (name) {
            Analytics.ServicesName.FIREBASE -> true
            Analytics.ServicesName.WEB_ENGAGE -> enabled
            Analytics.ServicesName.MIX_PANEL -> enabled
            Analytics.ServicesName.FB -> enabled
            Analytics.ServicesName.INTERCOM -> enabled
            else -> false
        }
    }

    init {
        attributes = productClickedEventAttributes
        bundle.apply {
            putString("screen", productClickedEventAttributes.screen)
            putString("productID", productClickedEventAttributes.productID)
            putString("productName", productClickedEventAttributes.productName)
            putInt("position", productClickedEventAttributes.productPosition)
            putString("productType", productClickedEventAttributes.productCategory)
            putString("category", productClickedEventAttributes.list)
            // clickText, entityID and entityName go only into the Bundle, while productCost and
            // productValue appear only in the map.
            putString("clickText", productClickedEventAttributes.clickText)
            putString("entityID", productClickedEventAttributes.entityID)
            putString("entityName", productClickedEventAttributes.entityName)
        }
    }
}
