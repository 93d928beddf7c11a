package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive

/**
 * Base for events whose attributes object is reported field by field: each non-null field of the
 * object, as Gson names it, becomes one key of the Firebase bundle and of the WebEngage map.
 * Strings, numbers and booleans keep their type; lists and nested objects are put as their JSON.
 * The object is read when the event is built, so later changes to it are not seen.
 */
open class AttributesEvent(
    private val name: String,
    attributes: Any?
) : AnalyticsEvent() {

    private val values: LinkedHashMap<String, Any> = LinkedHashMap()

    init {
        if (attributes != null) {
            val tree: JsonElement = Gson().toJsonTree(attributes)
            if (tree.isJsonObject) {
                for ((key, value) in tree.asJsonObject.entrySet()) {
                    if (value.isJsonNull) continue
                    values[key] = if (value.isJsonPrimitive) primitive(value.asJsonPrimitive) else value.toString()
                }
            } else if (tree.isJsonPrimitive) {
                values["value"] = primitive(tree.asJsonPrimitive)
            }
        }
    }

    private fun primitive(value: JsonPrimitive): Any = when {
        value.isBoolean -> value.asBoolean
        value.isNumber -> value.asNumber.toDouble().let { if (it == Math.floor(it) && Math.abs(it) < Int.MAX_VALUE) it.toInt() else it }
        else -> value.asString
    }

    override fun getEventName(): String = name

    override fun getBundle(): Bundle = Bundle().apply {
        for ((key, value) in values) {
            when (value) {
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                is Double -> putDouble(key, value)
                else -> putString(key, value.toString())
            }
        }
    }

    override fun getAttributes(): HashMap<*, *> {
        eventMap = HashMap<String, Any>()
        for ((key, value) in values) addAttribute(key, value)
        return eventMap
    }

    @Suppress("UNCHECKED_CAST")
    override fun getWebEngageAttributes(): HashMap<String, Any> = getAttributes() as HashMap<String, Any>

    @Suppress("UNCHECKED_CAST")
    override fun getMixPanelAttributes(): HashMap<String, Any> = getAttributes() as HashMap<String, Any>

    /**
     * Firebase and WebEngage receive these events.
     */
    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return name == Analytics.ServicesName.FIREBASE || name == Analytics.ServicesName.WEB_ENGAGE
    }
}
