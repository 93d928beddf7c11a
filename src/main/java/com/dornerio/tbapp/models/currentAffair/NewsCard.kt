package com.dornerio.tbapp.models.currentAffair

import androidx.annotation.Keep

/**
 * Keep stops minification from renaming these fields, so the field names must match the serialized
 * form.
 */
@Keep
class NewsCard(
    var _id: String, var image: String = "", var lang: String = "", var title: String, var value: String, var servesOn:String = "",
    var createdOn: String? = "",
    var read: Boolean = false,
    var isBookmarked: Boolean = false,
    var backLink: String = "",
    var video: String? = ""
) {

    /**
     * Returns false when video is null or empty, true only for a non-empty string; the default ""
     * counts as no video.
     */
    /** The creation date as the cards show it ("05 March 2024"); the raw string when it can't be read. */
    fun getReadableDate(): String {
        val raw = createdOn.orEmpty()
        val date = com.dornerio.tbapp.libs.AppUtils.parseServerTime(raw) ?: return raw
        return java.text.SimpleDateFormat("dd MMMM yyyy", java.util.Locale.getDefault()).format(date)
    }

    fun isVideoItem():Boolean{
        return video?.let {
            video?.isNotEmpty()
        } ?: false
    }
}
