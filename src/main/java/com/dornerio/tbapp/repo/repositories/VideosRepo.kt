package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.misc.SearchVideos
import com.dornerio.tbapp.models.misc.Videos
import com.dornerio.tbapp.network.BaseRepo
import app.network.api.VideoApi as VideosService
import sf0.n

class VideosRepo : BaseRepo() {

    private var videosService: VideosService = retrofit.create(VideosService::class.java)

    /**
     * Each method passes its arguments straight through to VideosService, and callers subscribe to
     * the returned n themselves.
     */
    fun getVideos(): n<Videos> {
        return videosService.getVideosInVideosPage()
    }

    fun getVideosByCategory(categoryId: String): n<Videos> {
        return videosService.getVideosByCategory(categoryId)
    }

    fun getVideosByCategoryAndExam(categoryId: String, examId: String): n<Videos> {
        return videosService.getVideosByCategoryAndTarget(categoryId, examId)
    }

    /**
     * The argument order differs from the service call: searchTerm comes first here but third in
     * searchVideos.
     */
    fun searchVideosInCategory(searchTerm: String, page: Int, size: Int, categoryId: String): n<SearchVideos> {
        return videosService.searchVideos(page, size, searchTerm, categoryId)
    }

    fun searchVideos(searchTerm: String, page: Int, size: Int): n<SearchVideos> {
        return videosService.searchVideosByName(page, size, searchTerm)
    }
}
