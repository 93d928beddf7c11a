package com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * One chat message of a class replay, stored in the `sydaVio` table (see SydaVioDaoImpl): it is
 * shown when the replay reaches [appearTime]. [roomId] is the chat room it belongs to.
 */
@Keep
@Entity(tableName = "sydaVio")
data class ReplayMessage(
    @SerializedName("appearTime")
    val appearTime: Long,
    @PrimaryKey
    @SerializedName("id")
    val id: String,
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("role")
    val role: String?,
    @SerializedName("emojiId")
    val emojiId: String?,
    @SerializedName("msgType")
    val msgType: String?,
    @SerializedName("dbtImg")
    val dbtImg: String?,
    @SerializedName("roomId")
    val roomId: String,
    @SerializedName("text")
    val text: String?,
    @SerializedName("userId")
    val userId: String?,
    @SerializedName("userName")
    val userName: String?
)
