/*
 * Retrofit endpoint declarations for chat: replay messages fetched by room and video position or
 * by a full address, room info, member lookup, and message reporting. Most methods are suspend
 * functions. fetchMembers instead returns an RxJava Single, which sends its request when
 * subscribed.
 */
package app.network.api

import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.videoModule.chats.models.server.offlineReplay.chatRoomInfo.ChatRoomInfoResponse
import com.dornerio.tbapp.models.ixbeVex.model.MembersResponse
import com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats.SydaVioResponse
import com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats.ReplayMessage
import com.dornerio.tbapp.models.testbookSelect.reqCall.response.CommonResponseWithMessageOnly
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface ChatApi {

    /**
     * Empty-string and zero defaults are still sent as parameters, so a call with only roomId adds
     * videoTime, preFill, postFill, start and end carrying empty or zero values.
     */
    @GET("api/v1/chat/messages/{roomID}")
    suspend fun getReplayMessages(@Path("roomID") roomId: String,
                                  @Query("videoTime") videoTime: String = "",
                                  @Query("preFill") preFill : Int = 0,
                                  @Query("postFill") postFill : String = "",
                                  @Query("start") fromRank: String = "",
                                  @Query("end") toRank: String = ""): SydaVioResponse

    /**
     * The caller passes the address, absolute or relative to the base URL, and the body is parsed
     * straight into a list of messages with no wrapper.
     */
    @GET
    suspend fun getReplayMessagesByUrl(@Url url: String): ArrayList<ReplayMessage>

    @GET("api/v1/chat/info/{groupID}")
    suspend fun getChatRoomInfo(@Path("groupID") groupID: String): ChatRoomInfoResponse
    /**
     * A null participants or admin value is left out of the query string.
     */
    @GET("api/v1/students/fetchusers")
    fun fetchMembers(
        @Query("students") participants: String?,
        @Query("admins") admin: String?
    ): Single<MembersResponse>

    /**
     * All four values travel as query parameters, so this POST has no body.
     */
    @POST("api/v1/chat/report-messages")
    suspend fun reportChatMessage(
        @Query("chatMsgId") chatMsgId: String,
        @Query("eventId") eventId: String,
        @Query("reportedUserId") reportedUserId: String,
        @Query("report") report: String
    ): CommonResponseWithMessageOnly
}
