/*
 * Pages a series' lessons from MasterclassApi for androidx Paging, using item offsets as keys: the
 * next key is the current key plus the number of lessons returned. Each loaded lesson gets the
 * response's curTime and, for skill courses, is flagged as one.
 */
package app.download4

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.network.api.MasterclassApi
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson

class SeriesPagingSource(
    private val service: MasterclassApi,
    private val masterclassId: String,
    private var type: String,
    private var page: Int,
    private val skillCourse: Boolean
) : PagingSource<Int, Lesson>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Lesson> {
        // The first load has no key and starts at the constructor's page.
        val currentPage = params.key ?: page
        return try {
            val response = service.getSeriesLessons(masterclassId, type, currentPage)
            var lessons: MutableList<Lesson>? = null
            var nextPageNumber: Int? = null
            // The previous key is always the constructor's page and is dropped only when loading
            // that page itself. For example, when starting at 0, the load at key 20 gets prevKey
            // 0.
            var prevPageNumber: Int? = page

            if (response.success) {
                if (!response.details.lessons.isNullOrEmpty()) {
                    for (lesson in response.details.lessons) {
                        lesson.curTime = response.curTime
                        if (skillCourse) {
                            lesson.isSkillCourse = skillCourse
                        }
                    }
                    // Example: key 40 with 20 lessons gives a next key of 60.
                    nextPageNumber = currentPage + (response.details?.lessons?.size ?: 0)
                    lessons = response.details.lessons as MutableList<Lesson>?
                    if (lessons.isNullOrEmpty() || currentPage == nextPageNumber) {
                        nextPageNumber = null
                    }
                    if (prevPageNumber == currentPage) {
                        prevPageNumber = null
                    }
                } else {
                    // No lessons past the last page: an empty final page with no next key.
                    lessons = mutableListOf()
                    if (prevPageNumber == currentPage) {
                        prevPageNumber = null
                    }
                }
            }
            // When the response fails, lessons stays null and the non-null
            // assertion throws, which the catch turns into LoadResult.Error.
            LoadResult.Page(
                data = lessons!!,
                prevKey = prevPageNumber,
                nextKey = nextPageNumber
            )

        } catch (e: Exception) {
            // Any exception, including network failures, becomes LoadResult.Error.
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Lesson>): Int? = TODO("Not yet implemented")
}
