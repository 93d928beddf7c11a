/*
 * Fills the caller's list with an All Courses entry with id 0, then the classes from the component
 * request for tagId, which runs concurrently via async.
 */
package app.repo.obredex

import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class TagsDataLoader(
    private val list: MutableList<TagStats>,
    private val repo: SuperDashboardRepo,
    val tagId: String
) {
    suspend operator fun invoke():List<TagStats> = coroutineScope{
        val tagData =  async {
           repo.superCommonService.getPageComponentSequence(tagId)
        }
        list.add(TagStats(0, "", "All Courses", false))
        val data = tagData.await().data
        // If data or classes is null, only the All Courses entry is added.
        data?.classes?.let { list.addAll(it) }
        // Returns the list it was given, so each call appends to it again.
        list
    }
}
