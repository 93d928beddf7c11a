/*
 * Declares a suspend lookup of tag data for classes, optionally limited to tag ids.
 */
package app.repo.obredex

import com.dornerio.tbapp.models.tb_super.tag_stats.Data

interface TagStatsService {
    suspend fun getAllTagsForClasses(
        classIds: String,
        tagIds: String = ""
    ): Data?
}
