/*
 * Builds the lists behind the onboarding exam-selection screens from a Retrofit service and from
 * StudentsRepository. The lists mix header, search, popular-course, target and message items. Most
 * public suspend methods switch to ioDispatcher, start the request with async and await it at
 * once. A private mapper, often an extension function, then sets flags on the returned models and
 * adds them to a list in display order. The one shared state, stateTitles, is filled only by
 * getStateGroupData and read through getStateTitles, so it stays empty until that call has
 * finished. State search, sorting and the add/remove target split run locally on lists the caller
 * passes in.
 */
package app.onboarding2

import android.content.res.Resources
import app.items.MessageItem
import app.items.OnboardingTarget
import app.onboarding.models.SearchItem as SearchSubtitle
import app.onboarding.models.SectionHeaderItem
import app.search.RequestExamItem
import app.search.SearchQueryItem
import com.dornerio.tbapp.models.common.DeleteTargetResponse
import com.dornerio.tbapp.models.common.PostTargetResponse
import com.dornerio.tbapp.models.exam.examSelection.ExamSelectionResponse
import com.dornerio.tbapp.models.exam.examSelection.PostTargetAddDeleteResponse
import com.dornerio.tbapp.models.onboarding.PopularCourses
import com.dornerio.tbapp.models.onboarding.SuperGroupInfo
import com.dornerio.tbapp.models.onboarding.Target
import com.dornerio.tbapp.models.onboarding.models.ExamCategoryHeaderData
import com.dornerio.tbapp.models.onboarding.models.OnboardingCategoryClickedEvent
import com.dornerio.tbapp.models.onboarding.models.PopularCourse
import com.dornerio.tbapp.models.onboarding.models.TargetCategoriesCount
import com.dornerio.tbapp.models.onboarding.models.TargetCategoryItem
import com.dornerio.tbapp.models.onboarding.models.TargetGroupItemsViewType
import com.dornerio.tbapp.models.onboarding.models.TargetGroups
import com.dornerio.tbapp.models.onboarding.models.TargetSuperGroup
import com.dornerio.tbapp.models.students.StudentTargetsResponse
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.onboarding.versionC.globalsearch.models.SearchResult
import com.dornerio.tbapp.onboarding.versionC.models.OnboardingExamCategoryResponse
import com.dornerio.tbapp.onboarding.versionC.models.StateSupergroup
import com.dornerio.tbapp.onboarding.versionC.requestexam.models.RequestNewExamResponse
import com.dornerio.tbapp.repo.repositories.ExamSelectionRepo
import com.dornerio.tbapp.repo.repositories.StudentsRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import java.util.Locale
import com.dornerio.tbapp.onboarding.R as OnboardingR
import com.dornerio.tbapp.repo.R as RepoR

class OnboardingRepo(private val resources: Resources) : BaseRepo() {

    /**
     * Built from the retrofit instance inherited from BaseRepo, so every endpoint below shares
     * that client's configuration.
     */
    private val service: OnboardingApi = retrofit.create(OnboardingApi::class.java)
    private val studentRepo: StudentsRepository = StudentsRepository()
    private var targetRepo: ExamSelectionRepo = ExamSelectionRepo()
    /**
     * Maps state supergroup id to title and is never cleared, so entries from earlier calls remain
     * and a repeated id overwrites its title. A null title is stored as the text "null" because of
     * toString().
     */
    private var stateTitles = HashMap<String, String>()

    /**
     * Categories and popular courses (empty vertical id, limit "5") are fetched concurrently and
     * joined only after both arrive. If either request throws, the enclosing coroutineScope
     * cancels the other and rethrows, so no partial page is built.
     */
    suspend fun getAllExamsPageData(isSkillVertical: Boolean): List<Any> = withContext(ioDispatcher) {
        coroutineScope {
            val categories =
                async { fetchDefaultExamCategories(isSkillVertical) }
            val popular =
                async { fetchPopularCourses("", isSkillVertical, "5") }
            buildExamCategoryItems(
                categories.await(),
                popular.await(),
                isSkillVertical
            )
        }
    }

    /**
     * The last two flags are always opposites: a skill vertical sends (true, false) and any other
     * sends (false, true).
     */
    private suspend fun fetchExamCategories(
        verticalId: String,
        isSkillVertical: Boolean
    ): OnboardingExamCategoryResponse =
        service.fetchExamCategories(
            verticalId,
            isSkillVertical,
            !isSkillVertical
        )

    private suspend fun fetchDefaultExamCategories(isSkillVertical: Boolean) =
        fetchExamCategories("", isSkillVertical)

    /**
     * A null limit is sent as an empty string, so the service always receives a non-null value.
     */
    suspend fun fetchPopularCourses(
        verticalId: String,
        isSkillVertical: Boolean,
        limit: String?
    ) =
        service.fetchPopularCourses(
            verticalId, isSkillVertical, !isSkillVertical, limit ?: ""
        )

    /**
     * Appends exactly one PopularCourse, even when data or targets is null. In that case the
     * wrapped list is empty, so the section header before it is still followed by a row.
     */
    private fun addPopularCourses(
        list: ArrayList<Any>,
        popularCourses: PopularCourses,
        isSkillVertical: Boolean
    ) {
        val target = ArrayList<com.dornerio.tbapp.models.onboarding.models.Target>()
        popularCourses.data?.targets?.let {
            for (popularTarget in it) {
                // State tags are flagged before being merged into the group list below, so the
                // merged entries already carry the state marker.
                popularTarget.properties.stateTags?.let { tags ->
                    for (tag in tags) {
                        tag.setState(true)
                    }
                }
                // The fourth argument is true only when the target has at least one state tag. The
                // last argument is superGroupInfo followed by the state tags, so 2 supergroups and
                // 1 state tag give a 3-entry list.
                target.add(
                    com.dornerio.tbapp.models.onboarding.models.Target(
                        popularTarget.properties.title,
                        popularTarget.id,
                        popularTarget.properties.logo,
                        !popularTarget.properties.stateTags.isNullOrEmpty(),
                        popularTarget.properties.superGroupInfo + (popularTarget.properties.stateTags
                            ?: ArrayList())
                    ).apply {
                        from = "all_exam_fragment"
                        // A skill vertical marks every popular target private, matching the skill
                        // flag sent to the service.
                        isPrivate = isSkillVertical
                    }
                )
            }
        }

        list.add(PopularCourse(target))
    }

    /**
     * Output order is fixed: popular header, one popular-course row, search header, search
     * subtitle, then every supergroup. Only the string resources differ between skill and exam
     * verticals.
     */
    private fun buildExamCategoryItems(
        examCategories: OnboardingExamCategoryResponse,
        popularCourses: PopularCourses,
        isSkillVertical: Boolean
    ): List<Any> {
        val items = ArrayList<Any>()
        if (isSkillVertical) {
            items.add(SectionHeaderItem(OnboardingR.string.popular_skills))
        } else {
            items.add(SectionHeaderItem(OnboardingR.string.popular_exam))
        }
        addPopularCourses(items, popularCourses, isSkillVertical)
        if (isSkillVertical) {
            items.add(
                SectionHeaderItem(
                    OnboardingR.string.search_skill_wise_exam,
                    true
                )
            )
            items.add(SearchSubtitle(resources.getString(OnboardingR.string.search_skills), isSkillVertical))
        } else {
            items.add(
                SectionHeaderItem(
                    OnboardingR.string.search_categories_wise_exam,
                    true
                )
            )
            items.add(SearchSubtitle(resources.getString(OnboardingR.string.search_target_exams), isSkillVertical))
        }

        for (item in examCategories.data.superGroup) {
            // Each supergroup gets its subtitle computed and its checkbox cleared before display,
            // so no category appears pre-selected.
            item.setSubTitle()
            item.setCheckBox(false)
            items.add(item)
        }

        return items
    }

    /**
     * The async is awaited straight away, so this is a single request run on ioDispatcher.
     */
    suspend fun postRequestNewExam(text: String): RequestNewExamResponse = withContext(ioDispatcher) {
        async { service.requestNewExam(text) }
    }.await()

    suspend fun getCategoriesCount(): TargetCategoriesCount = withContext(ioDispatcher) {
        async { service.fetchTargetCategoryCounts() }
    }.await().toCount()

    /**
     * Returns the receiver unchanged; the count response passes through as fetched.
     */
    private fun TargetCategoriesCount.toCount() : TargetCategoriesCount {
        return this
    }

    /**
     * TYPE_STATE fetches state targets, and every other type fetches supergroup targets.
     * TYPE_SKILL alone sets the private flag that switches headers to skill wording.
     */
    suspend fun getCategoryExamsResponse(onboardingCategoryClickedEvent: OnboardingCategoryClickedEvent): ExamSelectionResponse =
        withContext(ioDispatcher) {
            val isState =
                onboardingCategoryClickedEvent.type == OnboardingCategoryClickedEvent.Companion.ExamType.TYPE_STATE
            val response = async {
                if (onboardingCategoryClickedEvent.type == OnboardingCategoryClickedEvent.Companion.ExamType.TYPE_STATE) {
                    service.fetchStateTargets(onboardingCategoryClickedEvent.superGroupID)
                } else {
                    service.fetchSupergroupTargets(onboardingCategoryClickedEvent.superGroupID)
                }
            }

            val response2 = response.await()
            // The target response is wrapped in a fresh ExamSelectionResponse, and its items list
            // is filled by populateCategoryExams.
            ExamSelectionResponse().apply {
                targetResponse = response2
            }.populateCategoryExams(isState,
                onboardingCategoryClickedEvent.type == OnboardingCategoryClickedEvent.Companion.ExamType.TYPE_SKILL,
                onboardingCategoryClickedEvent.superGroupName
                )
        }

    /**
     * Puts the first six targets in one PopularCourse row and lists any remaining targets
     * individually under an "all" header. For example, 10 targets give a header, a row of 6, an
     * all header and 4 targets, while 6 or fewer give no second section. Null targets leave items
     * untouched.
     */
    private fun ExamSelectionResponse.populateCategoryExams(
        isState: Boolean,
        isPrivate: Boolean,
        superGroupName: String?
    ): ExamSelectionResponse {
        // This is the response's own items list, so every add below mutates the returned response.
        val lst = this.items
        val maxExamCount = 6
        targetResponse?.data?.targets?.let { targets ->
            val lastIndex = minOf(maxExamCount, targets.size)
            if (isPrivate) {
                lst.add(
                    SectionHeaderItem(
                        RepoR.string.popular_skills
                    )
                )
            } else {
                lst.add(
                    SectionHeaderItem(
                        RepoR.string.popular_exam
                    )
                )
            }
            lst.add(
                toPopularCourse(
                    targets.subList(
                        0,
                        lastIndex
                    ),
                    isState, superGroupName
                )
            )

            if (targets.size > maxExamCount) {
                if (isPrivate) {
                    lst.add(SectionHeaderItem(RepoR.string.all_skills))
                } else {
                    lst.add(SectionHeaderItem(RepoR.string.all_exams))
                }
                // Starts at index 6, just after the targets already placed in the popular row, so
                // no target appears twice.
                val subList = targets.subList(
                    maxExamCount,
                    targets.size
                )
                // Each overflow target is labelled with the fixed category "All Exams" and the
                // clicked supergroup name before it is shown.
                subList.forEach { target ->
                    target.setTargetCategory("All Exams")
                    target.setSelectedSupergroup(superGroupName)
                    target.properties.stateTags?.forEach { tag ->
                        tag.setState(true)
                    }
                }
                lst.addAll(subList)
            }
        }
        return this
    }

    /**
     * Every converted target receives the same isState value passed in, whereas addPopularCourses
     * derives it per target from its state tags.
     */
    private fun toPopularCourse(
        targets: List<Target>,
        isState: Boolean,
        superGroupName: String?
    ): PopularCourse {
        val popularTargets = ArrayList<com.dornerio.tbapp.models.onboarding.models.Target>()
        targets.forEach { target ->
            target.properties.stateTags?.forEach { tag ->
                tag.setState(true)
            }
            val popularTarget = com.dornerio.tbapp.models.onboarding.models.Target(
                target.properties.title,
                target.id,
                target.properties.logo,
                isState,
                target.properties.superGroupInfo.plus(
                    target.properties.stateTags
                        ?: ArrayList()
                )
            )
            // The origin and selected supergroup are set on the new object only; the source Target
            // just has its tags flagged.
            popularTarget.setFrom("exam_categories_fragment")
            popularTarget.setSelectedSuperGroup(superGroupName)
            popularTargets.add(popularTarget)
        }
        return PopularCourse(popularTargets)
    }

    /**
     * The student targets are requested with an empty string argument, and the result is mapped
     * after leaving the IO context.
     */
    suspend fun getEnrolledTargets(): MutableList<Any> = withContext(ioDispatcher) {
        async {
            studentRepo.getStudentTargetsResponse(
                ""
            )
        }
    }.await().mapEnrolledTargets()

    /**
     * Each enrolled target becomes an OnboardingTarget marked selected, so it shows as already
     * chosen. Its supergroups list holds superGroupInfo entries first, then stateInfo entries; a
     * null source is skipped and a null title becomes "".
     */
    private fun StudentTargetsResponse.mapEnrolledTargets(): MutableList<Any> {
        val list = ArrayList<Any>()
        studentTargetsData.targets.forEach { target ->
            val supergroups = ArrayList<SuperGroupInfo>()
                target.superGroupInfo?.forEach { superGroupInfo ->
                    supergroups.add(
                        SuperGroupInfo(
                            superGroupInfo._id,
                            superGroupInfo.isPrimary,
                            superGroupInfo.title
                        )
                    )
                }
            target.stateInfo?.forEach { superGroupInfo ->
                supergroups.add(
                    SuperGroupInfo(
                        superGroupInfo._id,
                        superGroupInfo.isPrimary,
                        superGroupInfo.title
                    )
                )
            }
            val popularTarget = OnboardingTarget(target.id).apply {
                title = target.title ?: ""
                logo = target.logo
                this.supergroups = supergroups
                isSelected = true
            }
            list.add(popularTarget)
        }
        return list
    }

    /**
     * compare is passed as the key to the state or supergroup endpoint. The possibly null data is
     * turned into header data after withContext returns.
     */
    suspend fun getHeaderData(compare: String?, type: OnboardingCategoryClickedEvent.Companion.ExamType) =
        withContext(ioDispatcher) {
            val response = async {
                if (type == OnboardingCategoryClickedEvent.Companion.ExamType.TYPE_STATE) {
                    service.fetchStateGroup(compare)
                } else {
                    service.fetchSupergroup(compare)
                }
            }
            response.await().data
        }.buildHeaderData()

    /**
     * The group row is added only when there is more than one discoverable group and the total
     * target count exceeds 10. Groups of 6 and 5 targets (11) show the row, while 5 and 5 (10) do
     * not. Supergroup details are set in every case, so a null receiver gives an empty list and
     * null details.
     */
    private fun TargetSuperGroup.Data?.buildHeaderData(): ExamCategoryHeaderData {
        val targetGroups = this?.targetCategory?.discoverableTGs
        val list = ArrayList<Any?>()
        val examCategoryHeaderData = ExamCategoryHeaderData(list)
        val count = countTargets(targetGroups)
        targetGroups?.let { tg ->
            if (tg.size > 1 && count > 10) {
                val data = buildTargetGroupItems(targetGroups)
                list.add(data)
                examCategoryHeaderData.targetGroupData = data
                examCategoryHeaderData.setShowGroups(true)
            }
        }
        examCategoryHeaderData.setTargetSupergroupDetails(this?.targetCategory)
        return examCategoryHeaderData
    }

    private fun countTargets(targetGroups: List<TargetGroups.TargetGroup>?): Int {
        var count = 0
        targetGroups?.let {
            for (targetGroup in it) {
                // Null groups and null counts add 0, so the total never fails on missing data.
                count += if (targetGroup == null || targetGroup.targetCount == null) {
                    0
                } else {
                    targetGroup.targetCount!!
                }
            }
        }
        return count
    }

    /**
     * Returns the visible chips and the overflow list. The first chip is always a selected "All
     * Exams" with id "1", groups at indexes 0 to 4 become chips, and groups from index 5 on go to
     * the overflow list.
     */
    private fun buildTargetGroupItems(targetGroups: List<TargetGroups.TargetGroup?>?): TargetGroupItemsViewType {
        val categoryItems = ArrayList<TargetCategoryItem>()
        val targetCategoryItems = ArrayList<TargetCategoryItem>()

        categoryItems.add(
            TargetCategoryItem(
                id = "1",
                name = "All Exams",
                isSelected = true
            )
        )

        // The first five groups are shown directly, the rest go behind "View More"
        targetGroups?.forEachIndexed { i, it ->
            if (i < 5) {
                it?.let { targetGroup ->
                    val id: String = targetGroup.id ?: ""
                    val name: String = targetGroup.title ?: ""
                    // A title equal to "other", ignoring case, gets type other_exams.
                    // getTargetsByGroup sends that type to the other-targets endpoints, and all
                    // other groups use their id.
                    val type =
                        if (targetGroup.title?.lowercase(Locale.getDefault()) == "other") {
                            "other_exams"
                        } else {
                            "named_groups"
                        }
                    categoryItems.add(TargetCategoryItem(id = id, name = name, type = type).apply {
                        targetCount = targetGroup.targetCount ?: 0
                    })
                }
            } else {
                it?.let { targetGroup ->
                    val id: String = targetGroup.id ?: ""
                    val name: String = targetGroup.title ?: ""
                    val type =
                        if (targetGroup.title?.lowercase(Locale.getDefault()) == "other") {
                            "other_exams"
                        } else {
                            "named_groups"
                        }
                    targetCategoryItems.add(TargetCategoryItem(id = id, name = name, type = type).apply {
                        targetCount = targetGroup.targetCount ?: 0
                    })
                }
            }
        }

        // With 7 groups the chips are All Exams, five groups and View More, and the overflow list
        // holds 2. With exactly 5 groups there is no View More chip.
        if ((targetGroups?.size ?: 0) >= 6) {
            categoryItems.add(
                TargetCategoryItem(
                    id = "2",
                    name = "View More",
                    type = "more_categories"
                )
            )
        }

        // first() cannot throw here, because "All Exams" is always added before this line.
        categoryItems.first().isFirst = true
        return TargetGroupItemsViewType(categoryItems, targetCategoryItems)
    }

    /**
     * other_exams items fetch by name from the state or supergroup endpoint, depending on type.
     * named_groups items fetch by the item's id. A null item or any other type gives a null
     * response and therefore an empty list.
     */
    suspend fun getTargetsByGroup(targetCategoryItem: TargetCategoryItem?, name: String, superGroupName: String?, type: OnboardingCategoryClickedEvent.Companion.ExamType?): List<Any> = withContext(ioDispatcher) {
        val response = async {
            if (targetCategoryItem?.type == "other_exams") {
                if (type == OnboardingCategoryClickedEvent.Companion.ExamType.TYPE_STATE) {
                    service.fetchStateOtherTargets(name)
                } else {
                    service.fetchSupergroupOtherTargets(name)
                }
            } else if (targetCategoryItem?.type == "named_groups") {
                service.fetchGroupTargets(targetCategoryItem.id)
            } else {
                null
            }
        }
        val targetData = response.await()
        mapTargetsByCategory(targetData, targetCategoryItem?.name ?: "", superGroupName)
    }

    /**
     * Null entries are skipped. An entry without an id is still listed but is not added to
     * stateTitles.
     */
    private fun mapStateSupergroups(tagsNew: StateSupergroup?): List<Any> {
        val schemas = mutableListOf<Any>()
        tagsNew?.superGroup?.let { supergroups ->
            supergroups.forEach { ss ->
                ss?.let {
                    schemas.add(ss)
                    ss.id?.let { stateTitles[it] = ss.properties?.title.toString() }
                }
            }
        }
        return schemas
    }

    /**
     * The full state list is fetched, and mapping it also refreshes stateTitles as a side effect.
     */
    suspend fun getStateGroupData(compare: String): List<Any> = withContext(ioDispatcher) {
        async {
            service.fetchTargetStates()
        }
    }.run { mapStateSupergroups(await().data) }

    /**
     * Returns the live map, so callers see later updates and any change they make alters the
     * repo's state.
     */
    fun getStateTitles(): HashMap<String, String> {
        return stateTitles
    }

    suspend fun getSearchTargetResponse(compare: String, isSkillVertical: Boolean): List<Any> = withContext(ioDispatcher) {
        async {
            service.searchExams(compare, "targets", 0, 500, buildSearchFilter(), isSkillVertical, !isSkillVertical)
        }
    }.run { await().buildSearchResults(compare) }

    /**
     * The first item is always the SearchQueryItem, so a size below 2 means no target came back
     * and a "No Exam Found" message is shown instead of the request item. The target whose
     * position equals totalCount is marked last. With totalCount 3 and three results the third is
     * marked, but if fewer results than totalCount arrive, none is.
     */
    private fun SearchResult.buildSearchResults(compare: String): List<Any> {
        val list = mutableListOf<Any>()
        list.add(SearchQueryItem(compare))
        val count = data?.totalCount?.value
        var counter = 0
        data?.results?.targets?.forEach { schema ->
            schema.properties.stateTags?.forEach { tags ->
                tags.setState(true)
            }
            counter++
            if (count != null) {
                if (counter == count) {
                    schema.setLast(true)
                }
            }
            list.add(schema)
        }
        if (list.size < 2) {
            list.add(MessageItem("No Exam Found"))
        } else {
            list.add(RequestExamItem("Request New Exam"))
        }
        return list
    }

    // Fields requested from the search API
    private fun buildSearchFilter(): String {
        // The value is sent as JSON text, so the escaped quotes must stay balanced for the request
        // to parse.
        return "{\"results\":{\"targets\":{\"_id\":1,\"properties\":1}},\"totalCount\":1}"
    }

    /**
     * The filtering runs on ioDispatcher, and the result is copied into a new list that the caller
     * owns.
     */
    suspend fun getSearchedStateItems(
        stringTyped: String,
        mStateSupergroupData: ArrayList<StateSupergroup.SuperGroup>
    ): ArrayList<Any> = withContext(ioDispatcher) {
        val arrayList = arrayListOf<Any>()
        arrayList.apply { addAll(searchStates(stringTyped, mStateSupergroupData)) }
        arrayList
    }

    private fun searchStates(compareTo: String, mStateSupergroupData: ArrayList<StateSupergroup.SuperGroup>): ArrayList<Any> {
        val items = ArrayList<Any>()
        val filteredGroups = filterStateGroups(compareTo, mStateSupergroupData)
        addPlaceholder(items)
        if (filteredGroups.size > 0) {
            items.addAll(filteredGroups)
        }
        return items
    }

    private fun addPlaceholder(items: ArrayList<Any>) {}

    /**
     * Each state lands in at most one bucket, ranked in this order: title starts with the typed
     * text, title contains it, smallTitle contains it, initials match. Within a bucket the input
     * order is kept. Empty typed text matches every title through startsWith, so all states are
     * returned unchanged.
     */
    private fun filterStateGroups(
        compareTo: String,
        mStateSupergroupData: ArrayList<StateSupergroup.SuperGroup>
    ): ArrayList<StateSupergroup.SuperGroup> {
        val items = ArrayList<StateSupergroup.SuperGroup>()

        val exactMatch = ArrayList<StateSupergroup.SuperGroup>()
        val startWithMatch = ArrayList<StateSupergroup.SuperGroup>()
        val orderedMatch = ArrayList<StateSupergroup.SuperGroup>()
        mStateSupergroupData.forEach { sItem ->
            val title = sItem.properties?.title ?: ""
            val smallTitle = sItem.properties?.smallTitle ?: ""
            // Case folding here uses the default locale, while the initials below use Locale.ROOT.
            if (title.lowercase(Locale.getDefault()).startsWith(compareTo.lowercase(Locale.getDefault()))) {
                exactMatch.add(sItem)
            } else if (title.lowercase(Locale.getDefault()).contains(compareTo.lowercase(Locale.getDefault())) ) {
                startWithMatch.add(sItem)
            } else if (smallTitle.lowercase(Locale.getDefault()).contains(compareTo.lowercase(Locale.getDefault()))) {
                orderedMatch.add(sItem)
            } else {

                // Initials of the title's words
                var abbreviation1 = ""
                title.lowercase(Locale.ROOT).split(" ").forEach {
                    if (it.isNotEmpty()) {
                        abbreviation1 += it[0]
                    }
                }

                // Initials of the typed words, split on spaces and dots
                var abbreviation2 = ""
                // Dots split words too, so a title "North Region" gives "nr", and both "n r" and
                // "n.r" also give "nr".
                val typedWords = compareTo.lowercase(Locale.ROOT).split(" ", ".")
                typedWords.forEach {
                    if (it.isNotEmpty()) {
                        abbreviation2 += it[0]
                    }
                }
                // More than one piece is needed after the split, so a single typed word never
                // matches by initials. A trailing space still yields two pieces: typed "n "
                // matches a title "North" through its initial "n".
                if (typedWords.size > 1 && abbreviation1 == abbreviation2) {
                    orderedMatch.add(sItem)
                }
            }
        }
        items.addAll(exactMatch)
        items.addAll(startWithMatch)
        items.addAll(orderedMatch)

        return items
    }

    /**
     * An id present in both lists is sent in neither request. For example, add [a, b] and remove
     * [b, c] post [a] and delete [c]. An empty side skips its call and yields null. The add call
     * runs before the delete, on the caller's context.
     */
    suspend fun postTargetsAddDelete(
        targetsToAdd: ArrayList<String>,
        targetsToRemove: List<String>
    ): PostTargetAddDeleteResponse {
        val add = ArrayList<String>()
        val delete = ArrayList<String>()
        // The add list is iterated through a copy, and matching ids are collected into the new add
        // list.
        targetsToAdd.toList().forEach {
            if (!targetsToRemove.contains(it)) {
                add.add(it)
            }
        }
        targetsToRemove.forEach {
            if (!targetsToAdd.contains(it)) {
                delete.add(it)
            }
        }
        val addResponse: PostTargetResponse? = if (add.size != 0) {
            studentRepo.postTargets(add)
        } else {
            null
        }

        val deleteResponse : DeleteTargetResponse? = if (delete.size != 0) {
            studentRepo.deleteTargets(delete)
        } else {
            null
        }
        return PostTargetAddDeleteResponse(addResponse, deleteResponse)

    }

    /**
     * Partitions states with a stable order: selected ids first, then the rest, each group in its
     * original order. The containsSelectedTarget flag is set on the passed-in objects themselves,
     * and the result is a new ArrayList returned as Any.
     */
    fun sortStateSupergroups(
        stateSupergroupData: ArrayList<StateSupergroup.SuperGroup>,
        selectedSuperGroupList: List<String>
    ): Any {
        val temp1 = ArrayList<StateSupergroup.SuperGroup>()
        val temp2 = ArrayList<StateSupergroup.SuperGroup>()
        val temp3 = ArrayList<StateSupergroup.SuperGroup>()

        for (superGroup in stateSupergroupData) {
            if (selectedSuperGroupList.contains(superGroup.id)) {
                superGroup.containsSelectedTarget = true
                temp2.add(superGroup)
            } else {
                superGroup.containsSelectedTarget = false
                temp3.add(superGroup)
            }
        }

        temp1.addAll(temp2)
        temp1.addAll(temp3)

        return temp1
    }

    /**
     * Every target is tagged with the category name and supergroup name, and its state tags are
     * flagged, before all targets are returned in their original order. A null response gives an
     * empty list.
     */
    private fun mapTargetsByCategory(
        targetData: PopularCourses?,
        categoryName: String?,
        superGroupName: String?
    ): List<Any> {
        val list = mutableListOf<Any>()
        targetData?.data?.targets?.let { targets ->
            targets.forEach { target ->
                target.setTargetCategory(categoryName)
                target.setSelectedSupergroup(superGroupName)
                target.properties.stateTags?.forEach { tags ->
                    tags.setState(true)
                }
            }
            list.addAll(targets)
        }
        return list

    }
}
