/*
 * Supplies pages of lessons to Paging 3 from MasterclassApi.getSuperGroupLessons. A page key
 * counts lessons already loaded: the first load uses currentPage, and each next key adds the
 * returned lesson count. Network, HTTP and missing-list failures become LoadResult.Error, and no
 * previous key is ever produced, so paging only moves forward.
 */
package app.download4

import app.network.api.MasterclassApi
import retrofit2.HttpException
import java.io.IOException
import androidx.paging.PagingSource
import androidx.paging.PagingState

class MasterclassCommonPagingSource(private val service: MasterclassApi,
                                    private var currentPage: Int,
                                    private var type: String,
                                    private val categoryId: String,
                                    private val isSkillCourse: Boolean
) : PagingSource<Int, Any>() {

    override suspend fun load(params: PagingSource.LoadParams<Int>): PagingSource.LoadResult<Int, Any> {
        val page = params.key ?: currentPage
        return try {
            val lessonList: List<Any>?
            val response = if(categoryId == "") {
                service.getSuperGroupLessons(categoryId,type,page,true, skillCourse = isSkillCourse)
            } else {
                service.getSuperGroupLessons(categoryId,type,page,false, skillCourse = isSkillCourse)
            }
            val nextKey: Int?
            val prevKey: Int?
            if (response.success && !response.details.lessons.isNullOrEmpty()) {
                //Binding curTime
                response.details.bindCurTimeInEachLesson(response.curTime)
                lessonList = response.details.lessons
                if(isSkillCourse) {
                    response.details.bindSkillCourseFlagInEachLesson(isSkillCourse)
                }
                // Example: key 20 with 10 lessons gives next key 30; the takeIf can fail only on
                // an empty list, which this branch already excludes.
                nextKey = (page + (lessonList?.size ?: 0)).takeIf {
                    lessonList != null && lessonList.isNotEmpty() && page != it
                }
                // Always null, since null.takeIf yields null whatever the predicate.
                prevKey = null.takeIf { page == page }

            } else {
                // No lessons past the last page: an empty final page with no next key.
                lessonList = if (response.success) emptyList() else null
                nextKey = null
                prevKey = null
            }
            // On an unsuccessful response the list is null, and the NullPointerException
            // caught below turns it into an error result.
            PagingSource.LoadResult.Page(lessonList!!, prevKey, nextKey)
        } catch (e: IOException) {
            PagingSource.LoadResult.Error(e)
        } catch (e: HttpException) {
            PagingSource.LoadResult.Error(e)
        } catch (e: NullPointerException){
            PagingSource.LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        // The anchor item position is used directly as the key to reload from.
        return state.anchorPosition
    }
}
