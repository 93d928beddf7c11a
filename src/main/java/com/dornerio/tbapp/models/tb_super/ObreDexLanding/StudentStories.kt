package com.dornerio.tbapp.models.tb_super.ObreDexLanding

import androidx.annotation.Keep

import bg.JsonField

/**
 * JSON key "introVideo" maps to promoVideo; promoVideo alone may be null, other fields default to
 * empty strings.
 */
@Keep
data class StudentStories(
    @JsonField("name")
    var name: String = "",

    @JsonField("image")
    var image: String = "",

    @JsonField("examName")
    var examName: String = "",

    @JsonField("rank")
    var rank: String = "",

    @JsonField("description")
    var description: String = "",

    @JsonField("introVideo")
    var promoVideo: String? = null


)
