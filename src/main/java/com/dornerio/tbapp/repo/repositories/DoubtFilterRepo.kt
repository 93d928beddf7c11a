/*
 * Keeps an in-memory list of doubt subjects with their chapters and syncs their selection flags
 * with the database DAO and the remote filter API. fetchGlobalFilter merges remote tags with
 * subjects stored under the current query into filterItems. searchTags pages through search
 * results and flattens them into SubjectOnly and ChapterOnly rows kept in results. The select and
 * deselect methods rebuild filterItems by swapping the matching subject for a clone with updated
 * flags, and persistSelection writes the selected subjects back to the DAO. Both cached lookups
 * read the DAO by searchQuery, which only mergeFilterResponse sets, so searches see cached
 * selections for the last fetched query.
 */
package com.dornerio.tbapp.repo.repositories

import app.network.api.DorlaViaApi
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.dnd.ChapterOnly
import com.dornerio.tbapp.models.dnd.DoubtChapterItem
import com.dornerio.tbapp.models.dnd.DoubtEmptySearchItem
import com.dornerio.tbapp.models.dnd.DoubtSubjectItem
import com.dornerio.tbapp.models.dnd.GlobalFilterResponse
import com.dornerio.tbapp.models.dnd.SubjectOnly
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class DoubtFilterRepo : BaseRepo() {
    /**
     * The API service comes from the retrofit instance inherited from BaseRepo.
     */
    private val apiService = retrofit.create(DorlaViaApi::class.java)
    /**
     * Paging offset for searchTags; updateTagCount adds each page's tag count, so pages of 15 and
     * 7 tags leave it at 22.
     */
    private var tagCount = 0
    private var empty = false
    /**
     * Key for every cached DAO lookup; only mergeFilterResponse assigns it.
     */
    private var searchQuery = ""
    private var dao = AppDatabase
        .getInstance()
        .classSummaryDao

    /**
     * The methods that read this list cast each entry to DoubtSubjectItem, so anything else placed
     * here makes them throw ClassCastException.
     */
    private var filterItems = arrayListOf<Any?>()
    /**
     * Flattened search rows from the last searchSubjects call, replaced by deselectAllResults.
     */
    private var results = arrayListOf<Any?>()
    private var pageSize = 15

    /**
     * filterIsInstance skips non-subject entries; a repeated id overwrites the value but keeps the
     * position of its first insertion.
     */
    private fun subjectsById(): LinkedHashMap<String, DoubtSubjectItem> = filterItems
        .filterIsInstance<DoubtSubjectItem>()
        .fold(LinkedHashMap()) { acc: LinkedHashMap<String, DoubtSubjectItem>, value: DoubtSubjectItem ->
            acc[value.id] = value
            acc
        }

    // Cached subjects keep their order and take precedence; subjects only known remotely follow.
    private fun mergeFilterResponse(
        response: GlobalFilterResponse,
        query: String
    ): ArrayList<Any?> {
        // Must be set before cachedSubjectsById runs, because that lookup queries the DAO by
        // searchQuery.
        searchQuery = query
        val merged = arrayListOf<Any?>()
        val persisted = cachedSubjectsById()
        val remote = indexTagsById(response)

        persisted.keys.forEach {
            val remoteSubject = remote[it]
            when {
                remoteSubject != null -> {
                    persisted[it]?.let(merged::add)
                    remote.remove(it)
                }
                persisted[it] != null -> {
                    persisted[it]?.let(merged::add)
                }
            }
        }

        // Remote-only subjects follow in response order.
        merged.addAll(remote.values)
        // The merged list replaces filterItems, so in-memory selections that were never persisted
        // are lost.
        filterItems = merged
        return merged
    }

    private fun searchSubjects(
        response: GlobalFilterResponse,
        query: String
    ): ArrayList<Any?> {
        val filtered = arrayListOf<Any?>()
        updateTagCount(response)
        response.data?.tags?.let { tags ->
            val selected = cachedSelectedIds()
            for (parent in tags) {
                // A case-insensitive title match; a null parent or title counts as no match.
                val matches = parent?.title?.contains(query, true) ?: false
                val childCount = parent?.children?.size ?: 0
                when {
                    matches && childCount == 0 -> filtered.add(
                        SubjectOnly(parent)
                    )
                    // A matched subject with chapters adds its own row, then one row per chapter
                    // whose id is cached as selected.
                    matches && childCount > 0 -> {
                        if (parent.id in selected) parent.isSelected = true
                        filtered.add(SubjectOnly(parent))
                        parent.children?.forEach { item ->
                            if (item.id in selected) filtered.add(
                                ChapterOnly(parent, item)
                            )
                        }
                    }
                    // For a subject whose title does not match, a row is added for each of its
                    // chapters.
                    !matches -> {
                        parent.children?.forEach { item ->
                            item.id in selected
                            filtered.add(ChapterOnly(parent, item))
                        }
                    }
                }
            }
        }

        // Carry over selections already made in the filter list.
        subjectsById().let { cache ->
            filtered.forEach { item ->
                when (item) {
                    is ChapterOnly -> {
                        val parentId = item.subjectItem.id
                        val chapterId = item.chapterItem.id
                        // A chapter row becomes selected, along with its subject, only if the
                        // matching subject in filterItems has that chapter selected.
                        if (cache.containsKey(parentId)) {
                            val selectedIds =
                                cache[parentId]?.children?.filter { it.isSelected }?.map { it.id }
                                    ?.toCollection(
                                        HashSet()
                                    ) ?: HashSet()
                            if (chapterId in selectedIds) {
                                item.subjectItem.isSelected = true
                                item.chapterItem.isSelected = true
                            }
                        }
                    }
                    is SubjectOnly -> {
                        val parentId = item.subjectItem.id
                        if (cache.containsKey(parentId)) {
                            cache[parentId]?.let {
                                // Selection is only carried over here, never cleared.
                                if (it.isSelected) item.subjectItem.isSelected = true
                            }
                        }
                    }
                }
            }
        }
        // An empty page still yields one DoubtEmptySearchItem carrying the query, so callers
        // always get at least one row.
        if (filtered.size == 0) filtered.add(DoubtEmptySearchItem(query))

        results = filtered
        return filtered
    }

    private fun updateTagCount(response: GlobalFilterResponse?) {
        val tags = response?.data?.tags
        // A null or empty page sets empty and leaves the offset unchanged.
        if (tags.isNullOrEmpty()) {
            empty = true
        } else {
            empty = false; tagCount += tags.size
        }
    }

    private fun indexTagsById(
        response: GlobalFilterResponse?
    ): LinkedHashMap<String, DoubtSubjectItem> = response?.run {
        // Sets childrenCount on each remote tag as a side effect; a null response or null tags
        // gives an empty map.
        data?.tags?.fold(LinkedHashMap()) { acc: LinkedHashMap<String, DoubtSubjectItem>,
                                            value: DoubtSubjectItem ->
            value.apply { childrenCount = children?.size ?: 0 }
            acc[value.id] = value
            return@fold acc
        }
    } ?: LinkedHashMap()

    private fun cachedSelectedIds(): HashSet<String> = dao.getDoubtSubjectsForSubject(searchQuery)
        .fold(HashSet()) { acc: HashSet<String>, item: DoubtSubjectItem ->
            acc.add(item.id)
            item.children?.forEach { if (it.isSelected) acc.add(it.id) }
            acc
        }

    private fun cachedSubjectsById(): LinkedHashMap<String, DoubtSubjectItem> = dao
        .getDoubtSubjectsForSubject(searchQuery)
        .fold(LinkedHashMap()) { acc: LinkedHashMap<String, DoubtSubjectItem>,
                                 value: DoubtSubjectItem ->
            acc[value.id] = value; return@fold acc
        }

    fun getTagCount(): Int = tagCount
    /**
     * Returns "other" only when the first stored subject has type "other"; a null or empty list
     * gives "subject".
     */
    fun getFilterType(): String = dao.getDoubtSubjects()?.let {
        return@let if (it.size > 0 && it[0].type == "other") "other" else "subject"
    } ?: "subject"


    /**
     * Rebuilds filterItems, replacing the subject with the same id by a selected clone whose
     * chosen chapter is flagged; other chapter flags are left as they were. A null subject id
     * returns an empty list and leaves filterItems unchanged.
     */
    fun selectChapter(
        item: DoubtChapterItem?,
        doubtSubjectItem: DoubtSubjectItem
    ): ArrayList<Any?> {
        val items: ArrayList<Any?> = arrayListOf()
        var selectionsFound = false
        doubtSubjectItem.id?.let {
            filterItems.forEach q1@{
                if (doubtSubjectItem.id == (it as DoubtSubjectItem).id) {
                    val copy = it.clone() as DoubtSubjectItem
                    copy.isSelected = true
                    val chapters = arrayListOf<DoubtChapterItem>()
                    copy.children?.clone()?.let { clp ->
                        (clp as ArrayList<DoubtChapterItem>).forEach q2@{ chapter ->
                            if (chapter.id == item?.id) {
                                chapter.isSelected = true
                                copy.isSelected = true
                            }
                            chapters.add(chapter)
                        }
                    }
                    copy.children?.apply {
                        clear(); addAll(chapters)
                    }
                    items.add(copy)
                    selectionsFound = true
                } else items.add(it)
            }
            // If the subject is not in the list, the caller's own object, not a clone, is flagged
            // and inserted at the front.
            if (!selectionsFound) {
                (doubtSubjectItem).let {
                    it.isSelected = true
                    it.children?.forEach q3@{ chapter ->
                        if (item?.id == (chapter as DoubtChapterItem).id) chapter.isSelected = true
                    }
                    items.add(0, it)
                }
            }
            filterItems = items
        }

        return items
    }

    /**
     * The clone comes from the caller's doubtSubjectItem, not the entry in filterItems, so the
     * chapter flags start from the caller's copy.
     */
    fun deselectChapter(
        item: DoubtChapterItem?,
        doubtSubjectItem: DoubtSubjectItem
    ): ArrayList<Any?> {
        val items: ArrayList<Any?> = arrayListOf()
        doubtSubjectItem.id?.let {
            filterItems.forEach q1@{
                if (doubtSubjectItem.id == (it as DoubtSubjectItem).id) {
                    val copy: DoubtSubjectItem = doubtSubjectItem.clone() as DoubtSubjectItem
                    var selected = false
                    val chapters = arrayListOf<DoubtChapterItem>()

                    copy.children?.clone()?.let { clp ->
                        (clp as ArrayList<DoubtChapterItem>).forEach q2@{ chapter ->
                            if (chapter.id == item?.id) {
                                chapter.isSelected = false
                            }
                            // The subject stays selected while any chapter is still selected: with
                            // c1 and c2 selected, removing c1 keeps it selected, and removing c2
                            // as well clears it. A subject with no chapters ends up unselected.
                            if (selected || chapter.isSelected) selected = true
                            chapters.add(chapter)
                        }
                    }

                    copy.isSelected = selected
                    copy.children?.apply {
                        clear(); addAll(chapters)
                    }
                    items.add(copy)
                } else items.add(it)
            }
            filterItems = items
        }


        return items
    }


    /**
     * Marks the matching subject and every one of its chapters selected on a clone that replaces
     * it in place. A null item or id returns an empty list.
     */
    fun selectSubject(item: DoubtSubjectItem?): ArrayList<Any?> {
        val items: ArrayList<Any?> = arrayListOf()
        var selectionsFound = false
        item?.id?.let {
            filterItems.forEach q1@{
                if (item.id == (it as DoubtSubjectItem).id) {
                    val copy: DoubtSubjectItem = it.clone() as DoubtSubjectItem
                    copy.isSelected = true
                    val chapters = arrayListOf<DoubtChapterItem>()
                    copy.children?.clone()?.let { clp ->
                        (clp as ArrayList<DoubtChapterItem>).forEach q2@{ chapter ->
                            chapter.isSelected = true
                            chapters.add(chapter)
                        }
                    }
                    copy.children?.apply {
                        clear(); addAll(chapters)
                    }
                    items.add(copy)
                    selectionsFound = true
                } else items.add(it)
            }
            // A subject not found in filterItems is cloned, the clone and all its chapters are
            // marked selected, and the clone is appended at the end.
            if (!selectionsFound) {
                item.let { sub ->
                    val copy: DoubtSubjectItem = sub.clone() as DoubtSubjectItem
                    copy.isSelected = true
                    copy.children?.forEach { chapter -> (chapter as DoubtChapterItem).isSelected = true }
                    items.add(copy)
                }
            }
            filterItems = items
        }
        return items
    }

    /**
     * The matching entry is replaced by a clone of the caller's item with the subject and all
     * chapters unselected. An id not in the list only rebuilds the list.
     */
    fun deselectSubject(item: DoubtSubjectItem?): ArrayList<Any?> {
        val items = arrayListOf<Any?>()
        item?.id?.let {
            filterItems.forEach q1@{ parent ->
                if (item.id == (parent as DoubtSubjectItem).id) {
                    val copy: DoubtSubjectItem = item.clone() as DoubtSubjectItem
                    copy.isSelected = false
                    val chapters = arrayListOf<DoubtChapterItem>()
                    copy.children?.clone()?.let { clp ->
                        (clp as ArrayList<DoubtChapterItem>).forEach q2@{ chapter ->
                            chapter.isSelected = false
                            chapters.add(chapter)
                        }
                    }
                    copy.children?.apply {
                        clear(); addAll(chapters)
                    }
                    items.add(copy)
                } else items.add(parent)
            }
            filterItems = items
        }


        return items
    }


    fun getEmpty(): Boolean = empty
    /**
     * Lets callers override the flag that updateTagCount normally sets.
     */
    fun setEmpty(empty: Boolean) {
        this.empty = empty
    }

    fun setTagCount(count: Int) {
        tagCount = count
    }

    /**
     * Rows that are neither ChapterOnly nor SubjectOnly, such as DoubtEmptySearchItem, are
     * dropped. Flags are cleared on the original row objects before cloning.
     */
    @Throws(CloneNotSupportedException::class)
    fun deselectAllResults(): ArrayList<Any?> {
        val items: ArrayList<Any?> = arrayListOf()
        results.forEach {
            when (it) {
                is ChapterOnly -> {
                    it.chapterItem.isSelected = false
                    it.subjectItem.isSelected = false
                    items.add(it.clone())
                }
                is SubjectOnly -> {
                    it.subjectItem.isSelected = false
                    items.add(it.clone())
                }
            }
        }

        results = items

        return items
    }

    /**
     * Only subjects flagged selected are cloned and cleared, so a selected chapter under an
     * unselected subject keeps its flag.
     */
    fun resetSelectedSubjects(): ArrayList<Any?> {
        val items: ArrayList<Any?> = arrayListOf()
        filterItems.forEach { parent ->
            if ((parent as DoubtSubjectItem).isSelected) {
                val copy: DoubtSubjectItem = parent.clone() as DoubtSubjectItem
                copy.isSelected = false
                val chapters = arrayListOf<DoubtChapterItem>()
                copy.children?.clone()?.let { clp ->
                    (clp as ArrayList<DoubtChapterItem>).forEach q2@{ chapter ->
                        chapter.isSelected = false
                        chapters.add(chapter)
                    }
                }
                copy.children?.apply {
                    clear(); addAll(chapters)
                }
                items.add(copy)
            } else items.add(parent)
        }
        filterItems = items
        return items
    }

    /**
     * Clears the DAO, then reselects the matching subject in memory; nothing is written back here.
     * selectSubject reassigns filterItems, but forEach keeps iterating the list it started with.
     */
    fun refreshSubjectSelection(subject: DoubtSubjectItem) {
        dao.clearDoubtSubjects()
        filterItems.forEach q1@{ item ->
            if (subject.id == (item as DoubtSubjectItem).id) {
                selectSubject(item)
            }
        }
    }

    /**
     * The given list is appended to filterItems without removing duplicates. Each selected subject
     * is then collapsed and stored, so stored subjects always come back with isExpanded false.
     */
    fun persistSelection(list: ArrayList<Any?>?) {
        dao.clearDoubtSubjects()
        list?.let { filterItems.addAll(it) }
        filterItems.forEach {
            (it as DoubtSubjectItem).let { s ->
                if (s.isSelected) {
                    s.isExpanded = false
                    dao.insertDoubtSubject(s)
                }
            }
        }
    }

    /**
     * Requests offset 0 with 50 results on ioDispatcher; awaiting the async call at once makes
     * this one sequential request.
     */
    suspend fun fetchGlobalFilter(query: String): ArrayList<Any?> = withContext(ioDispatcher) {
        async { apiService.getGlobalFilter(query, 0, 50) }.let {
            val result = it.await()
            val filter = mergeFilterResponse(result, query)
            return@withContext filter
        }
    }

    fun getPageSize(): Int = pageSize

    /**
     * With reset, the offset and empty flag are zeroed before the request, so the search starts
     * again from the first page of pageSize tags.
     */
    suspend fun searchTags(query: String, reset: Boolean): ArrayList<Any?> {

        if (reset) {
            setTagCount(0)
            setEmpty(false)
        }

        return withContext(ioDispatcher) {
            async {
                apiService.searchGlobalFilter(
                    query,
                    getTagCount(),
                    getPageSize()
                )
            }.let {
                val result = it.await()
                val results = searchSubjects(result, query)
                return@withContext results
            }
        }
    }


    /**
     * Collects selected subject ids and selected chapter ids, whatever the subject's own flag, in
     * filterItems order.
     */
    fun getSelectedIds(): ArrayList<String> {
        val ids: ArrayList<String> = arrayListOf()
        filterItems.forEach {
            it as DoubtSubjectItem
            if (it.isSelected) ids.add(it.id)
            it.children?.clone()?.let { clp ->
                (clp as ArrayList<DoubtChapterItem>).forEach q2@{ chapter ->
                    if (chapter.isSelected) ids.add(chapter.id)
                }
            }
        }
        return ids
    }


}
