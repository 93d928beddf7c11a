/*
 * Exposes the video listing and search endpoints of the Retrofit VideosService as Rx Singles, with
 * one repository method per endpoint.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.misc.SearchVideos
import com.dornerio.tbapp.models.misc.Videos
import com.dornerio.tbapp.network.BaseRepo
import app.network.api.VideoApi as VideosService
import io.reactivex.Single

class VideosRepo : BaseRepo() {

    private var videosService: VideosService = retrofit.create(VideosService::class.java)

    /**
     * Each method passes its arguments straight through to VideosService, and callers subscribe to
     * the returned Single themselves.
     */
    fun getVideos(): Single<Videos> {
        return videosService.getVideosInVideosPage()
    }

    fun getVideosByCategory(categoryId: String): Single<Videos> {
        return videosService.getVideosByCategory(categoryId)
    }

    /**
     * The exam id is sent as the service's target parameter.
     */
    fun getVideosByCategoryAndExam(categoryId: String, examId: String): Single<Videos> {
        return videosService.getVideosByCategoryAndTarget(categoryId, examId)
    }

    /**
     * Reorders arguments to match the service: page and size come before the search term, and the
     * category goes last.
     */
    fun searchVideosInCategory(searchTerm: String, page: Int, size: Int, categoryId: String): Single<SearchVideos> {
        return videosService.searchVideos(page, size, searchTerm, categoryId)
    }

    /**
     * Searches by name without a category filter, passing page and size ahead of the term.
     */
    fun searchVideos(searchTerm: String, page: Int, size: Int): Single<SearchVideos> {
        return videosService.searchVideosByName(page, size, searchTerm)
    }
}
