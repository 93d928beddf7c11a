/*
 * Converts a nullable Note list to JSON and back with Gson; a null list becomes a null string, but
 * a null string comes back as an empty list, not null.
 */
package data.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Note
import java.util.Collections

class NoteListConverter {

    fun toJson(noteList: List<Note>?): String? {
        return if (noteList != null) Gson().toJson(noteList) else null

    }

    fun fromJson(jsonString: String?): List<Note>? {
        jsonString ?: return Collections.emptyList()

        val typeRef = object : TypeToken<List<Note>>() {}
        val listType = typeRef.type

        return Gson().fromJson<List<Note>>(jsonString, listType)
    }
}
