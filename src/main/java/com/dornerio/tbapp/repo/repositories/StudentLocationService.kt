package com.dornerio.tbapp.repo.repositories

import app.util2.AppHolder
import com.dornerio.tbapp.models.leaderboard.LeaderBoardResponse
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.network.NetworkUtils
import io.reactivex.Single

/**
 * The referral page's student data: the referral leaderboard (read through StudentRepository) and
 * whether the device is online.
 */
class StudentLocationService : BaseRepo() {

    private val studentRepository = StudentRepository()

    fun isConnected(): Boolean = NetworkUtils.isNetworkAvailable(AppHolder.getApplication())

    /** A new request each time it is read, as StudentRepository.leaderBoard is. */
    val leaderBoard: Single<LeaderBoardResponse>
        get() = studentRepository.leaderBoard
}
