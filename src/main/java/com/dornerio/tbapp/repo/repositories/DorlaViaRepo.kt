/*
 * Fetches doubt tags from DorlaViaApi and turns each response into a flat list for display. Each
 * of the three public suspend methods runs its API call on ioDispatcher, awaits it, then hands the
 * response to a private builder. The builders emit pairs of a DorlaViaHeading followed by a
 * DoubtTags group, both carrying the same section key, so consumers read the list as a heading and
 * then its tags. The only state the class holds is the api instance created from the inherited
 * retrofit.
 */
package com.dornerio.tbapp.repo.repositories

import app.network.api.DorlaViaApi
import com.dornerio.tbapp.models.dnd.DoubtChapterResponse
import com.dornerio.tbapp.models.dnd.tag.DorlaVia
import com.dornerio.tbapp.models.dnd.tag.DorlaViaHeading
import com.dornerio.tbapp.models.dnd.tag.DorlaViaResponse
import com.dornerio.tbapp.models.dnd.tag.DorlaViaSearchResponse
import com.dornerio.tbapp.models.dnd.tag.DoubtTags
import com.dornerio.tbapp.models.dnd.tag.TagsItem
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class DorlaViaRepo : BaseRepo() {
    private val api: DorlaViaApi = retrofit.create(DorlaViaApi::class.java)

    suspend fun getRelatedTags(query: String) = withContext(ioDispatcher) {
        val output = async { api.getDoubtChapters(query) }
        buildRelatedItems(output.await())
    }

    /**
     * Returns an empty list when the response, its data or its tags are null or the tags are
     * empty; otherwise it returns exactly two entries, the related heading and then the group.
     */
    private fun buildRelatedItems(response: DoubtChapterResponse?): ArrayList<Any> {
        val list = ArrayList<Any>()
        response?.data?.tags?.let {
            if (it.isNotEmpty()) {
                list.add(DorlaViaHeading(R.string.related_tags, "RELATED"))

                val tagList = collectRelatedTags(response)
                list.add(DoubtTags(tagList, "RELATED"))
            }
        }
        return list
    }

    private fun collectRelatedTags(response: DoubtChapterResponse?): ArrayList<DorlaVia> {
        val doubtTags = ArrayList<DorlaVia>()
        response?.data?.tags?.let { list ->
            list.forEach {
                // Each API tag is copied into a new DorlaVia that starts unselected (selected 0)
                // and is keyed RELATED.
                doubtTags.add(
                    DorlaVia(
                        id = it.id,
                        type = it.type,
                        title = it.title,
                        selected = 0,
                        tagType = "RELATED"
                    )
                )
            }
        }
        return doubtTags
    }

    suspend fun getDoubtTags() = withContext(ioDispatcher) {
        val output = async { api.getDorlaViaSuggestions() }
        buildSuggestionAndOtherItems(output.await())
    }

    /**
     * The suggested section always comes before the other section, and each appears only when its
     * list is non-empty, so the result has zero, two or four entries.
     */
    private fun buildSuggestionAndOtherItems(response: DorlaViaResponse?): ArrayList<Any> {
        val list = ArrayList<Any>()
        if (response?.doubtData?.subjectTags != null
            && response.doubtData?.subjectTags!!.size > 0
        ) {
            list.add(DorlaViaHeading(R.string.suggested_tag, "SUGGESTION"))

            val subjectTagList = collectSubjectTags(response)
            list.add(DoubtTags(subjectTagList, "SUGGESTION"))
        }

        if (response?.doubtData?.otherTags != null
            && response.doubtData?.otherTags!!.size > 0
        ) {
            list.add(DorlaViaHeading(R.string.other_tags, "OTHER"))

            val otherList = collectOtherTags(response)
            list.add(DoubtTags(otherList, "OTHER"))
        }
        return list
    }

    private fun collectSubjectTags(response: DorlaViaResponse?): ArrayList<DorlaVia> {
        val list = ArrayList<DorlaVia>()
        if (response?.doubtData?.subjectTags != null
            && response.doubtData?.subjectTags!!.size > 0
        ) {
            val tagList = response.doubtData?.subjectTags
            tagList?.forEach {
                // This changes the response's own DorlaVia objects rather than copying them, so
                // the returned list shares those instances.
                it.tagType = "SUGGESTION"
                list.add(it)
            }
        }
        return list
    }

    private fun collectOtherTags(response: DorlaViaResponse?): ArrayList<DorlaVia> {
        val list = ArrayList<DorlaVia>()
        if (response?.doubtData?.otherTags != null
            && response.doubtData?.otherTags!!.size > 0
        ) {
            val tagList = response.doubtData?.otherTags
            tagList?.forEach {
                it.tagType = "OTHER"
                list.add(it)
            }
        }
        return list
    }

    suspend fun getSearchTags(query: String) = withContext(ioDispatcher) {
        val output = async { api.searchDoubtTags(query) }
        buildSearchItems(output.await())
    }

    private fun buildSearchItems(response: DorlaViaSearchResponse): ArrayList<Any> {
        val list = ArrayList<Any>()
        // Unlike the other builders, the heading and group are added unconditionally, so a search
        // with no matches still yields a heading with an empty group.
        list.add(DorlaViaHeading(R.string.search_tag_results, "SEARCH"))

        val tagList = collectSearchTagList(response)
        list.add(DoubtTags(tagList, "SEARCH"))
        return list
    }

    private fun collectSearchTagList(response: DorlaViaSearchResponse?): ArrayList<DorlaVia> {
        val list = ArrayList<DorlaVia>()
        response?.data?.tags?.forEach {
            // One search item can expand into several tags, so results are appended with addAll in
            // the order they are returned.
            list.addAll(collectSearchTags(it))
        }
        return list
    }

    private fun collectSearchTags(it: TagsItem): ArrayList<DorlaVia> {
        val list = ArrayList<DorlaVia>()
        // Items whose type is neither subject nor chapter produce no tags and are dropped from the
        // results.
        if (it.type == "subject") {
            list.add(DorlaVia(it.id, "subject", it.title, 0, "SEARCH"))
        } else if (it.type == "chapter") {
            val parents = it.parents
            // A chapter with two parents gives two entries with the same id, each carrying its own
            // parent object.
            if (parents != null && parents.isNotEmpty()) {
                // one tag per parent, titled "parent > chapter"
                parents.forEach { parent ->
                    list.add(
                        DorlaVia(
                            it.id,
                            "chapter",
                            parent.title + " > " + it.title,
                            0,
                            "SEARCH",
                            parent,
                            null
                        )
                    )
                }
            } else {
                // Chapters without parents keep the bare title, and no parent is passed.
                list.add(DorlaVia(it.id, "chapter", it.title, 0, "SEARCH"))
            }
        }
        return list
    }
}
