/*
 * One target entry with id, logo and title, filled by Gson from a JSON object; id reads the "_id"
 * key.
 */
package com.dornerio.tbapp.models.tests.unenrolledTargets

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TargetResponseData(@SerializedName("_id")
                              val id: String?,
                              @SerializedName("targetLogo")
                              val targetLogo: String?,
                              @SerializedName("title")
                              val title: String?)
