/*
 * Fetches live-class leaderboard data, fills in fields derived from it, and watches one live value
 * in the poll database. getClassLeaderBoard and getClassLeaderBoardForRank both take the response
 * from LivePollingRepo and set the same derived fields on it: topThreeRankers, iAmInTopRankers and
 * topRankers. The first returns that object from a suspend call run on ioDispatcher; the second
 * emits it from a flow. observeUserTime works apart from both and pushes each change at the lb/ut
 * node to a callback.
 */
package com.dornerio.tbapp.repo.repositories

import app.util2.ResultCallback
import com.dornerio.tbapp.models.liveClassPolling.leaderboard.ClassLeaderBoardData
import com.dornerio.tbapp.models.liveClassPolling.leaderboard.UT
import com.dornerio.tbapp.models.liveClassPolling.summary.Ranker
import com.dornerio.tbapp.network.BaseRepo
import app.pass.notice.FirebaseUrls
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class ClassLeaderBoardRepo()  : BaseRepo(){

    /**
     * Supplies both the raw leaderboard response and arrangeRankers, which both fetch methods rely
     * on.
     */
    private val api = LivePollingRepo()
    private val database = FirebaseUrls.getPollDatabaseReference()

    /**
     * Registers a persistent listener, so the callback runs with the current value and again on
     * each later change at livepolling-<entityId>/lb/ut.
     */
    fun observeUserTime(entityId: String, firebaseListener: ResultCallback<UT>) {
        database.child("livepolling-$entityId")
                .child("lb")
                .child("ut")
                .addValueEventListener(UtSnapshotListener(firebaseListener))
    }

    private class UtSnapshotListener(private val callback: ResultCallback<UT>) : ValueEventListener {
        override fun onDataChange(snapshot: com.google.firebase.database.DataSnapshot) {
            // The value is turned into text through a string template, so a missing node arrives
            // as the text "null" rather than as a null UT.
            callback.onSuccess(UT("${snapshot.value}"))
        }

        override fun onCancelled(error: DatabaseError) {

        }
    }

    /**
     * Returns null when the API result or its data is null; otherwise returns the same data object
     * after setting its derived fields.
     */
    suspend fun getClassLeaderBoard(firstParam :String, secondParam : String , thirdParam : String , fourthParam : String) : ClassLeaderBoardData?{
        // The whole fetch and reshaping runs on ioDispatcher from BaseRepo, so callers can invoke
        // this from any coroutine.
        return withContext(ioDispatcher) {
            var output: ClassLeaderBoardData? = null
            api.getClassLeaderBoard(firstParam, secondParam , thirdParam,fourthParam)?.let {
                it.data?.let { leaderBoardData ->

                    // top three rankers
                    leaderBoardData.leaderboard?.let { leaderboard ->

                        if (leaderboard.size > 3) {
                            leaderBoardData.topThreeRankers = api.arrangeRankers(leaderboard.subList(0, 3))
                        }

                        // Together with the branch above this covers every size: a list of 2
                        // builds topThreeRankers from both entries, and a list of 7 builds it from
                        // entries 0 to 2 only.
                        if(leaderboard.size <=3){
                            leaderBoardData.topThreeRankers = api.arrangeRankers(leaderboard)
                        }

                    }

                    // remaining rankers
                    leaderBoardData.leaderboard?.let { leaderboard ->

                        val userInfo = leaderBoardData.userInfo?.get(0)

                        // check if user exist in top rankers
                        leaderBoardData.iAmInTopRankers = leaderboard.any {
                            // This scans the whole leaderboard, not only the first three, so a
                            // user at position 10 also sets the flag. With no userInfo,
                            // userInfo?.sid is null and only rankers whose sid is null match.
                            it.sid == userInfo?.sid
                        }

                        // calculating top 4 to N/AllRankers list
                        val topRankerList = ArrayList<Ranker>()
                        if (leaderboard.size > 3) {
                            // Entries from position 3 onward get rank index + 4, overriding any
                            // rank they carried. For a list of 5, positions 3 and 4 become ranks 4
                            // and 5.
                            for ((index, value) in leaderboard.subList(3, leaderboard.size).withIndex()) {
                                if (value.sid == userInfo?.sid) {
                                    // copy leaves the entries in leaderboard unchanged, and only
                                    // the entry whose sid equals the user's sid is flagged isMine.
                                    topRankerList.add(value.copy(rank = index + 4, isMine = true))
                                } else {
                                    topRankerList.add(value.copy(rank = index + 4))
                                }
                            }
                            // For three or fewer entries topRankers is not assigned and keeps
                            // whatever the parsed data held.
                            leaderBoardData.topRankers = topRankerList
                        }
                    }

                    output = leaderBoardData
                }
            }
            return@withContext output
        }
    }


    /**
     * Returns a cold flow. The API call runs only when a collector starts, on the collector's
     * context, and each new collection makes a fresh call.
     */
    suspend fun getClassLeaderBoardForRank(firstParam : String , secondParam : String , thirdParam : String, fourthParam : String) : Flow<ClassLeaderBoardData>{
        return flow {
           api.getClassLeaderBoard(firstParam , secondParam,thirdParam ,fourthParam)?.let {
                it.data?.let { leaderBoardData ->

                    // top three rankers
                    leaderBoardData.leaderboard?.let { leaderboard ->

                        if (leaderboard.size > 3) {
                            leaderBoardData.topThreeRankers = api.arrangeRankers(leaderboard.subList(0, 3))
                        }

                        if(leaderboard.size <=3){
                            leaderBoardData.topThreeRankers = api.arrangeRankers(leaderboard)
                        }

                    }

                    // remaining rankers
                    leaderBoardData.leaderboard?.let { leaderboard ->

                        val userInfo = leaderBoardData.userInfo?.get(0)

                        // check if user exist in top rankers
                        leaderBoardData.iAmInTopRankers = leaderboard.any {
                            it.sid == userInfo?.sid
                        }

                        // calculating top 4 to N/AllRankers list
                        val topRankerList = ArrayList<Ranker>()
                        if (leaderboard.size > 3) {
                            for ((index, value) in leaderboard.subList(3, leaderboard.size).withIndex()) {
                                if (value.sid == userInfo?.sid) {
                                    topRankerList.add(value.copy(rank = index + 4, isMine = true))
                                } else {
                                    topRankerList.add(value.copy(rank = index + 4))
                                }
                            }
                            leaderBoardData.topRankers = topRankerList
                        }
                    }

                    // At most one value is emitted per collection, and nothing is emitted when the
                    // response or its data is null.
                    emit(leaderBoardData)
                }
            }
            // The flow then waits two seconds before completing, so a collector's completion is
            // held back by this pause even when nothing was emitted.
            delay(2000)
        }
    }

}
