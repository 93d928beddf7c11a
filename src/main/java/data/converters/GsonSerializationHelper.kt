/*
 * Turns app model objects and lists into JSON strings and back, creating a new Gson instance
 * inside every method, so no state is shared between calls. Each to/from pair uses the same
 * element type, so a string written by one method is meant to be read back by its partner. List
 * readers pass a TypeToken for a generic List so Gson knows the element class, and rely on Gson
 * building an ArrayList for a List target. The item-view-type pair is polymorphic: writing picks
 * the type from the object's runtime class, and reading first inspects a "type" field to choose
 * the class.
 */
package data.converters

import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken
import com.dornerio.tbapp.models.dnd.DoubtChapterItem
import com.dornerio.tbapp.models.misc.VideoProgress
import com.dornerio.tbapp.models.selvoLia.ClassProgressModuleList
import com.dornerio.tbapp.models.selvoLia.LastActivity
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.selvoLia.download.VideoLicenseResponse
import com.dornerio.tbapp.models.stateHandling.course.response.LiveQuestionInfo
import java.lang.reflect.Type

class GsonSerializationHelper {

    fun toJsonClassProgress(classProgressList: ArrayList<ClassProgressModuleList>): String {
        val gson = Gson()
        return gson.toJson(classProgressList)
    }

    fun fromJsonClassProgress(classProgressListString: String): ArrayList<ClassProgressModuleList> {
        val gson = Gson()
        // The anonymous TypeToken subclass keeps the generic element type at runtime; with a raw
        // List, Gson would build maps instead of ClassProgressModuleList objects.
        val typeRef = object : TypeToken<List<ClassProgressModuleList>>() {}
        return gson.fromJson<ArrayList<ClassProgressModuleList>>(classProgressListString, typeRef.type)
    }

    fun toJsonDoubtChapters(chapters: ArrayList<DoubtChapterItem>): String {
        val gson = Gson()
        return gson.toJson(chapters)
    }

    fun fromJsonDoubtChapters(chaptersString: String): ArrayList<DoubtChapterItem> {
        val gson = Gson()
        val typeRef = object : TypeToken<List<DoubtChapterItem>>() {}
        return gson.fromJson<ArrayList<DoubtChapterItem>>(chaptersString, typeRef.type)
    }

    fun toJsonLastActivity(lastActivity: LastActivity): String {
        val gson = Gson()
        return gson.toJson(lastActivity)
    }

    fun fromJsonLastActivity(lastActivityString: String): LastActivity {
        val gson = Gson()
        return gson.fromJson(lastActivityString, LastActivity::class.java)
    }

    fun toJsonVideoLicense(videoLicenseResponse: VideoLicenseResponse?): String {
        val gson = Gson()
        return gson.toJson(videoLicenseResponse)
    }

    /**
     * The result is nullable because Gson returns null when the string is empty or is the literal
     * text null.
     */
    fun fromJsonVideoLicense(videoLicenseString: String): VideoLicenseResponse? {
        val gson = Gson()
        return gson.fromJson(videoLicenseString, VideoLicenseResponse::class.java)
    }

    fun toJsonStringList(stringList: ArrayList<String>): String {
        val gson = Gson()
        return gson.toJson(stringList)
    }

    fun fromJsonStringList(stringListString: String): ArrayList<String> {
        val gson = Gson()
        val typeToken = object : TypeToken<ArrayList<String>>() {}
        return gson.fromJson<ArrayList<String>>(stringListString, typeToken.type)
    }

    fun toJsonLiveQuestions(liveQuestions: List<LiveQuestionInfo>): String {
        val gson = Gson()
        return gson.toJson(liveQuestions)
    }

    fun fromJsonLiveQuestions(liveQuestionsString: String): List<LiveQuestionInfo> {
        val gson = Gson()
        val typeToken = object: TypeToken<List<LiveQuestionInfo>>(){}
        return gson.fromJson<List<LiveQuestionInfo>>(liveQuestionsString, typeToken.type)
    }

    fun toJsonVideoProgress(videoProgress: ArrayList<VideoProgress>): String {
        val gson = Gson()
        return gson.toJson(videoProgress)
    }

    fun fromJsonVideoProgress(videoProgressString: String): ArrayList<VideoProgress> {
        val gson = Gson()
        val typeRef = object: TypeToken<List<VideoProgress>>(){}
        return gson.fromJson<ArrayList<VideoProgress>>(videoProgressString, typeRef.type)
    }

    fun toJsonItemViewTypes(itemViewType: Any): String {
        // Falls back to VideoLessonItemViewType when the object is neither a doubt class item nor
        // a live class item.
        var type: Type = object : TypeToken<VideoLessonItemViewType>() {}.type
        if (itemViewType is DoubtClassItemViewType) {
            type = object : TypeToken<DoubtClassItemViewType>() {}.type
        } else if (itemViewType is LiveClassItemViewType) {
            type = object : TypeToken<LiveClassItemViewType>() {}.type
        }
        val gson = Gson()
        return gson.toJson(itemViewType, type)
    }

    fun fromJsonItemViewTypes(itemViewType: String): Any {
        var typeRef: TypeToken<*> = object : TypeToken<Any>() {}
        val gson = Gson()
        // A first pass into an untyped value, which Gson builds as a LinkedTreeMap for a JSON
        // object; the cast below throws ClassCastException if the string is, for example, a JSON
        // array.
        val typeObject = gson.fromJson<Any>(itemViewType, typeRef.type)
        val type = (typeObject as LinkedTreeMap<*, *>)["type"]

        // Maps the "type" value to a class, so {"type":"Live Class",...} is parsed a second time
        // as LiveClassItemViewType; an unknown or missing value keeps the Any token and returns
        // the plain map.
        if (type == "Doubt Class") {
            typeRef = object : TypeToken<DoubtClassItemViewType>() {}
        } else if (type == "Live Class") {
            typeRef = object : TypeToken<LiveClassItemViewType>() {}
        } else if (type == "Video") {
            typeRef = object : TypeToken<VideoLessonItemViewType>() {}
        }

        return gson.fromJson(itemViewType, typeRef.type)
    }
}
