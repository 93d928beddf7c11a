/*
 * Wraps Gson to turn objects into JSON and back, creating a new Gson on each call.
 */
package com.dornerio.tbapp.models.utils

import com.google.gson.Gson

class SerializeDeserializeUtil {
    companion object {
        fun serializeToJson(myClass: Any): String {
            val gson = Gson()
            return gson.toJson(myClass)
        }
        /**
         * Returns Any?, so callers must cast the result to className.
         */
        fun deserializeFromJson(jsonString: String?, className: Class<*>): Any? {
            val gson = Gson()
            return gson.fromJson(jsonString, className)
        }
    }
}
