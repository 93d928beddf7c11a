/*
 * Loads saved videos from SavedEntityApi and turns them into mixed UI lists: a landing page with a
 * subject grid followed by recent videos, and paged video lists broken up by month headers. The
 * fetch methods run their calls on ioDispatcher and hand the responses to buildVideoItems or
 * buildLandingItems. The result lists, the month headers already emitted per key, and a running
 * index are held in mutable fields, so later pages add to the earlier ones. Any call with page 0
 * clears that state first, including the landing page load, so landing and list screens share it.
 */
package repository.savedvideos

import android.content.res.Resources

import app.network.api.SavedEntityApi

import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.savedItems.SavedItemData
import com.dornerio.tbapp.models.savedItems.SavedItemDateTitle
import com.dornerio.tbapp.models.savedItems.SavedItemSubTitle
import com.dornerio.tbapp.models.savedItems.SubjectGridItem
import com.dornerio.tbapp.models.savedItems.SubjectGridParent
import com.dornerio.tbapp.models.norraRio.api.savedItems.SavedEntityData
import com.dornerio.tbapp.models.norraRio.api.savedItems.SavedLessonSubjectsResponse
import com.dornerio.tbapp.models.norraRio.postResponse.PostResponseQuestionBody
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.vault.DefaultPageTitle
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.SavedItemsRepo
import com.dornerio.tbapp.resource_module.R

import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class SavedVideosRepo(val resources: Resources) : BaseRepo() {

    private val apiService = retrofit.create(SavedEntityApi::class.java)
    private val savedItemsRepo = SavedItemsRepo()
    private val titleFormatter = ZalsaTixRepo(resources)

    /**
     * Maps a list key to the month labels already shown as headers for it, so each month gets one
     * header per key even across pages.
     */
    var dateHeaders: HashMap<String, MutableList<String>> = hashMapOf()
    /**
     * The list returned by buildVideoItems; it keeps growing as further pages arrive and is
     * replaced only on page 0.
     */
    var items: MutableList<Any> = mutableListOf()
    var videoItems: MutableList<Any> = mutableListOf()

    // Ids of items that are skipped when building the lists.
    val excludedIds: MutableList<String> = mutableListOf()
    /**
     * Running position handed to each SavedItemData; it goes up for every video in the response,
     * excluded ones too, and carries over between pages.
     */
    var itemIndex = 0

    /**
     * Both requests run at the same time; the result is the subject grid, then a title and the
     * first ten videos, with either part left out when it is empty.
     */
    suspend fun getLandingPageData(): List<Any> = withContext(ioDispatcher) {
        val subjectsDeferred = async { apiService.getSavedVideosSubjects() }
        val videosDeferred = async {
            apiService.getSavedVideosList(
                subjectId = "",
                skip = 0,
                limit = 10,
                chapterIds = "",
                projection = getDateFilter(),
            )
        }

        val subjectsResponse = subjectsDeferred.await()
        val videosResponse = videosDeferred.await()

        return@withContext buildLandingItems(subjectsResponse, videosResponse)
    }

    /**
     * sortingKey is sent as the API subjectId and also names the header group, while the subjectId
     * argument is only copied onto each built item; page is passed straight through as skip.
     */
    suspend fun getVideoListData(flag: String, sortingKey: String, page: Int, pageSize: Int, search: String, subjectId:String): List<Any> =
        withContext(ioDispatcher) {
            val response = async {
                apiService.getSavedVideosList(
                    subjectId = sortingKey,
                    skip = page,
                    limit = pageSize,
                    chapterIds = search,
                    projection = getDateFilter(),
                )
            }.await()

            return@withContext buildVideoItems(
                response,
                sortingKey,
                page,
                subjectId,
            )
        }

    /**
     * Uses the search text as the header key, so results get their own month headers, and leaves
     * the item subjectId empty.
     */
    suspend fun getVideosBySearch(search:String, flag:String, page:Int, pageSize:Int):
        List<Any> = withContext(ioDispatcher){
            val response = async{
                apiService.searchSavedVideos(flag, page, pageSize, search)
            }.await()
            return@withContext buildVideoItems(
                response, search, page, "",
            )
        }

    suspend fun postRemoveSavedVideoId(postResponseQuestionBody: PostResponseQuestionBody) = withContext(ioDispatcher) {
        // Only the first id in qids is sent to the remove call.
        return@withContext async { apiService.removeSavedVideo(postResponseQuestionBody.qids[0]) }.await()
    }

    private fun buildVideoItems(
        response: BaseResponse<SavedEntityData>,
        key: String,
        page: Int,
        subjectId: String,
        ): List<Any> {
        // Page 0 starts a new list: the header list for this key is emptied if it exists, and the
        // item lists and index are reset.
        if (page == 0) {
            if (dateHeaders.containsKey(key)) {
                dateHeaders[key] = mutableListOf()
            }
            items = mutableListOf()
            videoItems = mutableListOf()
            itemIndex = 0
        }
        // Titles are trimmed in place on the response objects, so the second pass below and
        // videoItems both see the trimmed titles.
        response.data?.savedVideos?.forEach {
            if (!excludedIds.contains(it.id)) {
                it.title?.let { title ->
                    it.title = removeTrailingSeparator(title)
                }
                videoItems.add(it)
            }
        }
        // Keeps the last parsed date for items without a saved date.
        var date = ""
        // Month headers go in before the first item of each new month; the first item ever seen
        // for a key creates that key's entry in dateHeaders.
        response.data?.savedVideos?.forEach {
            itemIndex++
            if (!excludedIds.contains(it.id)) {
                // A video with no savedOn keeps the month of the previous one, and a date that
                // fails to parse gives an empty label, which can still become a header.
                it.savedOn?.let { savedOn ->
                    date = try {
                        AppUtils.formatLocalDate(AppUtils.parseServerTime(savedOn), "MMM yyyy")
                    } catch (e: Exception) {
                        ""
                    }
                }

                // With an empty key, as on the landing page, no headers are added and only the
                // items are listed.
                if (!dateHeaders.containsKey(key) && !key.isNullOrEmpty()) {
                    dateHeaders[key] = mutableListOf()
                    items.add(SavedItemDateTitle(date))
                    val headers = dateHeaders[key]!!
                    headers.add(date)
                    dateHeaders[key] = headers
                } else if (!key.isNullOrEmpty()) {
                    val headers = dateHeaders[key]!!
                    if (!headers.contains(date)) {
                        items.add(SavedItemDateTitle(date))
                        headers.add(date)
                        dateHeaders[key] = headers
                    }
                }

                val subTitle = SavedItemSubTitle(
                    "Video",
                    progress = it.progress,
                    parentDetails = it.parentDetails,
                    savedVideoListData = it,
                )

                val conceptIds = ArrayList<String>()
                it.globalConcepts?.forEach { concept ->
                    concept.s?.id?.let { id -> conceptIds.add(id) }
                }

                items.add(
                    SavedItemData(
                        id = it.id.orEmpty(),
                        parentId = it.parentDetails?.id.orEmpty(),
                        title = AppUtils.stripTrailingBreaks(it.title),
                        subtitle = titleFormatter.buildSubtitle(subTitle),
                        chapterIdList = if (conceptIds.size > 0) conceptIds else arrayListOf(key),
                        subjectId = subjectId,
                        index = itemIndex,
                        itemType = "Video",
                        parentType = it.parentDetails?.type.orEmpty(),
                        lessonId = it.parentDetails?.lessonId.orEmpty(),
                    ),
                )
            }
        }
        return items
    }

    private fun buildLandingItems(
        subjectsResponse: SavedLessonSubjectsResponse,
        videosResponse: BaseResponse<SavedEntityData>,
    ): List<Any> {
        val combinedItems = mutableListOf<Any>()
        // Every subject becomes a tile inside one grid parent, and the grid is added only when it
        // ends up with at least one tile.
        val savedVideoItems = SubjectGridParent().apply {
            subjectList = mutableListOf()
        }

        subjectsResponse.data?.subjects?.forEach { subject ->
            savedVideoItems.subjectList.add(
                SubjectGridItem(
                    subjectId = subject.id.orEmpty(),
                    title = subject.title.orEmpty(),
                    subtitle = formatVideoCount(subject.count),
                    itemType = "Video",
                    count = subject.count,
                )
            )
        }

        if (!savedVideoItems.subjectList.isNullOrEmpty()) {
            combinedItems.add(savedVideoItems)
        }

        if (!videosResponse.data?.savedVideos.isNullOrEmpty()) {
            combinedItems.add(DefaultPageTitle(resources.getString(R.string.recently_saved)))
            // This page-0 call resets the shared items, videoItems and itemIndex that the paged
            // lists build on.
            val landingPageVideoItems = buildVideoItems(
                videosResponse,
                "",
                0,
                "",
            )
            combinedItems.addAll(landingPageVideoItems)
        }
        return combinedItems
    }

    /**
     * Null, zero or negative counts give an empty string; 1 gives "1 " plus the singular string
     * and, for example, 3 gives "3 " plus the plural string.
     */
    fun formatVideoCount(videoCount: Int?): String {
        if (videoCount == null) return ""
        var remaining = ""
        val resource =
            if (videoCount <= 1) resources.getString(R.string.video_title) else resources.getString(
                R.string.videos
            )
        if (videoCount > 0) {
            remaining = "$videoCount $resource"
        }
        return remaining
    }

    /**
     * Drops a final "| " pair, so "Algebra | " becomes "Algebra " with its space kept; a string of
     * length two or less is returned unchanged.
     */
    fun removeTrailingSeparator(source: String): String {
        return if ( source.length > 2 && source.subSequence(source.length - 2, source.length) == "| " ) {
            source.subSequence(0, source.length - 2).toString()
        } else {
            source
        }
    }

    /**
     * Appends each id with a comma and then cuts the last comma, so ["a", "b"] gives "a,b" and an
     * empty list gives "".
     */
    fun joinChapterIds(chapterIdList: List<String>): String {
        return if (chapterIdList.isNotEmpty()) {
            val chapterIds = StringBuilder()
            chapterIdList.forEach {
                chapterIds.append("$it,")
            }
            chapterIds.substring(0, chapterIds.length - 1)
        } else ""
    }

    /**
     * The value returned here is sent as the projection in both list requests.
     */
    private fun getDateFilter(): String {
        return ""
    }

}
