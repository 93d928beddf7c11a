/*
 * Holds one student story: each field reads its JSON key through @SerializedName, and all default
 * to empty except promoVideo, which is read from introVideo and defaults to null.
 */
package com.dornerio.tbapp.models.tb_super.ObreDexLanding

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class StudentStories(
    @SerializedName("name")
    var name: String = "",

    @SerializedName("image")
    var image: String = "",

    @SerializedName("examName")
    var examName: String = "",

    @SerializedName("rank")
    var rank: String = "",

    @SerializedName("description")
    var description: String = "",

    @SerializedName("introVideo")
    var promoVideo: String? = null


)
