/*
 * Converts a nullable String list to JSON and back with Gson; a null list is written as the text
 * null, while a null string reads back as an empty list.
 */
package data.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Collections

class StringListConverter {

    fun toJson(notes: List<String>?): String? {
        return Gson().toJson(notes)
    }

    fun fromJson(jsonString: String?): List<String>? {
        jsonString ?: return Collections.emptyList()

        val typeRef = object : TypeToken<List<String>>() {}
        val listType = typeRef.type

        return Gson().fromJson<List<String>>(jsonString, listType)
    }
}
