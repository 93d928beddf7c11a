package com.dornerio.tbapp.repo.repositories

import android.util.Log
import app.analytics.events.AnalyticsResponse
import app.analytics.events.RsltItem as ResultItem
import app.analytics.events.SearchClickBody
import app.analytics.events.SearchResultBody
import app.network.api.SearchApi
import app.goalstate.AppPreferences
import search.SearchClickAttributes
import app.util2.AppHolder
import com.dornerio.tbapp.models.common.Target
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse
import com.dornerio.tbapp.models.course.search.CourseSearchData
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.models.savedItems.SavedItemData
import com.dornerio.tbapp.models.norraRio.SavedSubjectQuestionData
import com.dornerio.tbapp.models.search.GlobalSearchResponse
import com.dornerio.tbapp.models.search.IndividualSearchResponse
import com.dornerio.tbapp.models.search.SearchResults
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.VerticalCard
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.network.BaseRepo
import sf0.n
import sf0.m
import sf0.q
import sf0.s

class SearchAnalyticsRepository : BaseRepo() {

    private val analyticsService = retrofit.b(SearchApi::class.java)

    private fun logSearchSuccess(url: String, analyticsResponse: AnalyticsResponse?) {
        Log.e("SearchesCatRepoSuccess ", url)
    }

    private fun logSearchError(url: String, it: Throwable?) {
        Log.e("SearchesCatRepoError ", url)
    }

    private fun onGlobalSearchPosted(analyticsResponse: AnalyticsResponse?) {

    }

    private fun onGlobalSearchFailed(it: Throwable?) {

    }

    private fun onCourseSearchPosted(analyticsResponse: AnalyticsResponse?) {

    }

    private fun onCourseSearchFailed(it: Throwable?) {

    }

    private fun onSectionSearchPosted(analyticsResponse: AnalyticsResponse?) {

    }

    private fun onSectionSearchFailed(it: Throwable?) {

    }

    /**
     * Groups entity ids by their type string, so the output order is always this fixed category
     * order and never the input order. For [Video a, Quiz b, Video c] the result is [Quiz [b],
     * Video [a, c]].
     */
    private fun toEntitySections(entityList: List<Entity>?): List<ResultItem> {
        val sections = mutableListOf<ResultItem>()

        val quizList: ArrayList<String> = ArrayList()
        val notesList: ArrayList<String> = ArrayList()
        val testList: ArrayList<String> = ArrayList()
        val liveClassList: ArrayList<String> = ArrayList()
        val doubtClassList: ArrayList<String> = ArrayList()
        val videoList: ArrayList<String> = ArrayList()
        val practiceList: ArrayList<String> = ArrayList()
        val lessonList: ArrayList<String> = ArrayList()
        val multilangVideoList: ArrayList<String> = ArrayList()

        // A null list yields an empty result. Types outside the nine listed are dropped, and
        // repeated ids are kept as many times as they appear.
        entityList?.forEach {
            when (it.type) {
                "Quiz" -> quizList.add(it.id)
                "Notes" -> notesList.add(it.id)
                "Test" -> testList.add(it.id)
                "Live Class" -> liveClassList.add(it.id)
                "Doubt Class" -> doubtClassList.add(it.id)
                "Video" -> videoList.add(it.id)
                "Practice" -> practiceList.add(it.id)
                "Lesson" -> lessonList.add(it.id)
                "Multilang Video" -> multilangVideoList.add(it.id)
            }
        }

        // Categories with no ids are left out, so no section in the result is ever empty.
        if (quizList.size > 0) sections.add(ResultItem("Quiz", quizList))
        if (notesList.size > 0) sections.add(ResultItem("Notes", notesList))
        if (testList.size > 0) sections.add(ResultItem("Test", testList))
        if (liveClassList.size > 0) sections.add(ResultItem("Live Class", liveClassList))
        if (doubtClassList.size > 0) sections.add(ResultItem("Doubt Class", doubtClassList))
        if (videoList.size > 0) sections.add(ResultItem("Video", videoList))
        if (practiceList.size > 0) sections.add(ResultItem("Practice", practiceList))
        if (lessonList.size > 0) sections.add(ResultItem("Lesson", lessonList))
        if (multilangVideoList.size > 0) sections.add(ResultItem("Multilang Video", multilangVideoList))

        return sections
    }

    /**
     * Always returns exactly one section, even when itemList is empty, unlike the two builders
     * above.
     */
    private fun singleSection(itemList: ArrayList<String>, type: String): List<ResultItem> {
        val sections = mutableListOf<ResultItem>()
        sections.add(ResultItem(type, itemList))
        return sections
    }

    /**
     * Builds one section per non-empty result group, in this fixed order. The labels are lowercase
     * and differ from the ones used in toEntitySections. A null results object gives an empty
     * list.
     */
    private fun buildSearchSections(results: SearchResults?): List<ResultItem> {
        val sections = mutableListOf<ResultItem>()
        results?.let {
            // isNullOrEmpty only rules out a missing or empty group. The later isNotEmpty check
            // also covers a group whose items all lack an id.
            if (!it.testSeries.isNullOrEmpty()) {
                val itemArrayList = arrayListOf<String>()
                // Items that are null, or whose id is null, are skipped here and for tests. PYP
                // only skips a null id.
                it.testSeries?.forEach { item -> item?.id?.let { id -> itemArrayList.add(id) } }
                if (itemArrayList.isNotEmpty())
                    sections.add(ResultItem("testSeries", itemArrayList))
            }

            if (!it.tests.isNullOrEmpty()) {
                val itemArrayList = arrayListOf<String>()
                it.tests?.forEach { item -> item?.id?.let { id -> itemArrayList.add(id) } }
                if (itemArrayList.isNotEmpty())
                    sections.add(ResultItem("tests", itemArrayList))
            }

            if (!it.galveVanPractice.isNullOrEmpty()) {
                val itemArrayList = arrayListOf<String>()
                it.galveVanPractice?.forEach { item -> itemArrayList.add(item.id) }
                if (itemArrayList.isNotEmpty())
                    sections.add(ResultItem("practice", itemArrayList))
            }

            if (!it.galveVanLesson.isNullOrEmpty()) {
                val itemArrayList = arrayListOf<String>()
                it.galveVanLesson?.forEach { item -> itemArrayList.add(item.id) }
                if (itemArrayList.isNotEmpty())
                    sections.add(ResultItem("lesson", itemArrayList))
            }

            if (!it.articles.isNullOrEmpty()) {
                val itemArrayList = arrayListOf<String>()
                it.articles?.forEach { item -> itemArrayList.add(item.id) }
                if (itemArrayList.isNotEmpty())
                    sections.add(ResultItem("article", itemArrayList))
            }

            if (!it.courses.isNullOrEmpty()) {
                val itemArrayList = arrayListOf<String>()
                it.courses?.forEach { item -> itemArrayList.add(item._id) }
                if (itemArrayList.isNotEmpty())
                    sections.add(ResultItem("course", itemArrayList))
            }

            if (!it.quizzes.isNullOrEmpty()) {
                val itemArrayList = arrayListOf<String>()
                it.quizzes?.forEach { item -> itemArrayList.add(item.id) }
                if (itemArrayList.isNotEmpty())
                    sections.add(ResultItem("quiz", itemArrayList))
            }

            if (!it.freeTests.isNullOrEmpty()) {
                val itemArrayList = arrayListOf<String>()
                it.freeTests?.forEach { item -> itemArrayList.add(item.id) }
                if (itemArrayList.isNotEmpty())
                    sections.add(ResultItem("free test", itemArrayList))
            }

            if (!it.pyp.isNullOrEmpty()) {
                val itemArrayList = arrayListOf<String>()
                it.pyp?.forEach { item -> item.id?.let { id -> itemArrayList.add(id) } }
                if (itemArrayList.isNotEmpty())
                    sections.add(ResultItem("PYP", itemArrayList))
            }

            if (!it.targets.isNullOrEmpty()) {
                val itemArrayList = arrayListOf<String>()
                // Targets and courses take their id from _id, not id.
                it.targets?.forEach { item -> itemArrayList.add(item._id) }
                if (itemArrayList.isNotEmpty())
                    sections.add(ResultItem("target", itemArrayList))
            }

            if (!it.videos.isNullOrEmpty()) {
                val itemArrayList = arrayListOf<String>()
                it.videos?.forEach { item -> itemArrayList.add(item.id) }
                if (itemArrayList.isNotEmpty())
                    sections.add(ResultItem("video", itemArrayList))
            }
        }


        return sections
    }

    /**
     * Among the click trackers, only this one sets clientVersion and userId. itemRank is fixed at
     * 0, and the clicked item's id is sent as responsePage. The url argument becomes
     * originalResponsePage.
     */
    fun trackSelectCourse(attributes: SearchClickAttributes, url: String): n<AnalyticsResponse>? {
        val body = SearchClickBody(
            searchRedirection = "SearchBox",
            itemCategory = attributes.itemCategory,
            itemClicked = "SelectCoursePage",
            itemClickTime = System.currentTimeMillis(),
            itemRank = 0,
            itemPosition = attributes.itemPosition,
            originalResponsePage = url,
            responsePage = attributes.itemId,
            searchId = attributes.searchId,
            clientVersion = "613017",
            userId = AppPreferences.getUserId()
        )

        // The request is returned to the caller as is, and may be null. The calling code decides
        // what happens to it.
        return analyticsService.postSearchClick("https://tracker.learnapp.example/events/search-click", body)
    }

    /**
     * Click trackers share one pattern. The clicked item's id goes to responsePage, the page the
     * search was made on goes to originalResponsePage, and the click time is epoch milliseconds.
     */
    fun trackTargetClick(
        target: Target,
        url: String,
        itemRank: Int?,
        searchId: String?
    ): n<AnalyticsResponse>? {
        val body = SearchClickBody(
            searchRedirection = "SearchBox",
            itemCategory = "targets",
            itemClicked = "",
            itemClickTime = System.currentTimeMillis(),
            itemRank = itemRank,
            itemPosition = target.index,
            originalResponsePage = url,
            responsePage = target._id,
            searchId = searchId,
        )

        return analyticsService.postSearchClick("https://tracker.learnapp.example/events/search-click", body)
    }

    /**
     * itemPosition comes from the course's own index, and itemRank is passed through unchanged,
     * including null.
     */
    fun trackCourseClick(
        course: Course,
        url: String,
        itemRank: Int?,
        searchId: String?
    ): n<AnalyticsResponse>? {
        val body = SearchClickBody(
            searchRedirection = "SearchBox",
            itemCategory = "courses",
            itemClicked = "",
            itemClickTime = System.currentTimeMillis(),
            itemRank = itemRank,
            itemPosition = course.index,
            originalResponsePage = url,
            responsePage = course._id,
            searchId = searchId,
        )

        return analyticsService.postSearchClick("https://tracker.learnapp.example/events/search-click", body)
    }

    /**
     * Takes the live-course Entity, not the imported response Entity that toEntitySections groups.
     */
    fun trackVideoClick(
        entity: com.dornerio.tbapp.models.ixbeVex.model.Entity,
        url: String,
        itemRank: Int?,
        searchId: String?
    ): n<AnalyticsResponse>? {
        val body = SearchClickBody(
            searchRedirection = "SearchBox",
            itemCategory = "videos",
            itemClicked = "",
            itemClickTime = System.currentTimeMillis(),
            itemRank = itemRank,
            itemPosition = entity.index,
            originalResponsePage = url,
            responsePage = entity.id,
            searchId = searchId,
        )

        return analyticsService.postSearchClick("https://tracker.learnapp.example/events/search-click", body)
    }

    /**
     * A null response posts nothing. limit and skip are sent as 0, and responsePage is the fixed
     * all-results label. The page the search ran on goes to originalResponsePage.
     */
    fun postGlobalSearch(response: GlobalSearchResponse?) {
        response ?: return
        val body = SearchResultBody(
            null,
            results = buildSearchSections(response.data?.results),
            searchRedirection = "SearchBox",
            searchTime = System.currentTimeMillis(),
            responsePage = "AllResultsPage",
            originalResponsePage = response.searchPage,
            clientVersion = "613017",
            userId = AppPreferences.getUserId(),
            searchId = response.data?.searchId,
            term = response.term,
            os = "tbapp",
            limit = 0,
            skip = 0,
            locale = AppPreferences.getPrefLanguage(),
            triggerType = "enterKey",
            searchVersion = response.data?.searchVersion
        )
        // Unlike the click trackers, the result post is handled here and not returned, so callers
        // get no signal of success or failure.
        analyticsService.postSearchResult("https://tracker.learnapp.example/events/search-result", body)
            ?.s(kg0.a_2.c())?.m(vf0.a_2.a())
            ?.q(this::onGlobalSearchPosted, this::onGlobalSearchFailed)
    }

    /**
     * The url argument is both the responsePage and the value logged with the outcome. skip and
     * limit come from the response, so paging is reported.
     */
    fun postIndividualSearch(individualSearchResponse: IndividualSearchResponse, url: String) {
        val body = SearchResultBody(
            null,
            results = buildSearchSections(individualSearchResponse.data?.results),
            searchRedirection = "SearchBox",
            searchTime = System.currentTimeMillis(),
            skip = individualSearchResponse.skip,
            responsePage = url,
            originalResponsePage = individualSearchResponse.searchPage,
            clientVersion = "613017",
            userId = AppPreferences.getUserId(),
            searchId = individualSearchResponse.data?.searchId,
            term = individualSearchResponse.term,
            os = "tbapp",
            limit = individualSearchResponse.limit,
            locale = AppPreferences.getPrefLanguage(),
            triggerType = "enterKey",
            searchVersion = individualSearchResponse.data?.searchVersion
        )
        analyticsService.postSearchResult("https://tracker.learnapp.example/events/search-result", body)
            ?.s(kg0.a_2.c())?.m(vf0.a_2.a())
            ?.q(
                { response -> logSearchSuccess(url, response) },
                { logSearchError(url, it) }
            )
    }

    /**
     * Takes ids from the course hits, grouped by entity type. A null response posts nothing.
     * responsePage is sent empty, and originalResponsePage is fixed to the select-course page.
     */
    fun postCourseSearch(response: BaseResponse<CourseSearchData>?) {
        response ?: return
        val body = SearchResultBody(
            null,
            results = toEntitySections(response.data?.hits),
            searchRedirection = "SearchBox",
            searchTime = System.currentTimeMillis(),
            skip = 0,
            responsePage = "",
            clientVersion = "613017",
            userId = AppPreferences.getUserId(),
            searchId = response.data?.searchId,
            term = response.data?.term,
            os = "tbapp",
            limit = 0,
            locale = AppPreferences.getPrefLanguage(),
            triggerType = "enterKey",
            searchVersion = response.data?.searchVersion,
            originalResponsePage = "SelectCoursePage"
        )
        analyticsService.postSearchResult("https://tracker.learnapp.example/events/search-result", body)
            ?.s(kg0.a_2.c())?.m(vf0.a_2.a())
            ?.q(this::onCourseSearchPosted, this::onCourseSearchFailed)
    }

    /**
     * Reports a single section of type dtype. page becomes responsePage and referPage becomes
     * originalResponsePage. skip and limit are sent as 0.
     */
    fun postSectionSearch(
        page: String,
        term: String,
        searchId: String?,
        searchVersion: String?,
        itemList: ArrayList<String>,
        dtype: String,
        referPage: String
    ) {
        val body = SearchResultBody(
            null,
            results = singleSection(itemList, dtype),
            searchRedirection = "SearchBox",
            searchTime = System.currentTimeMillis(),
            skip = 0,
            responsePage = page,
            clientVersion = "613017",
            userId = AppPreferences.getUserId(),
            searchId = searchId,
            term = term,
            os = "tbapp",
            limit = 0,
            locale = AppPreferences.getPrefLanguage(),
            triggerType = "enterKey",
            searchVersion = searchVersion,
            originalResponsePage = referPage
        )
        analyticsService.postSearchResult("https://tracker.learnapp.example/events/search-result", body)
            ?.s(kg0.a_2.c())?.m(vf0.a_2.a())
            ?.q(this::onSectionSearchPosted, this::onSectionSearchFailed)

    }

    /**
     * itemPosition comes from the post's index. The article id goes to responsePage.
     */
    fun trackBlogClick(blogPost: BlogPost, url: String, itemRank: Int?, searchId: String?): n<AnalyticsResponse>? {
        val body = SearchClickBody(
            searchRedirection = "SearchBox",
            itemCategory = "articles",
            itemClicked ="",
            itemClickTime = System.currentTimeMillis(),
            itemRank = itemRank,
            itemPosition = blogPost.index,
            originalResponsePage = url,
            responsePage = blogPost.id,
            searchId = searchId
        )

        return analyticsService.postSearchClick("https://tracker.learnapp.example/events/search-click", body)
    }

    /**
     * Study-tab trackers send itemPosition 0 and take a non-null id, which is sent as searchId.
     */
    fun trackGalveVanChapterClick(
        simpleCard: SimpleCard,
        individualGalveVanChapterSearchPage: String,
        itemRank: Int?,
        id: String
    ): n<AnalyticsResponse>? {
        val body = SearchClickBody(
            searchRedirection = "SearchBox",
            itemCategory = "galveVanChapter",
            itemClicked = "Study Tab Chapter",
            itemClickTime = System.currentTimeMillis(),
            itemRank = itemRank,
            itemPosition = 0,
            originalResponsePage = individualGalveVanChapterSearchPage,
            responsePage = simpleCard.id,
            searchId = id,
        )

        return analyticsService.postSearchClick("https://tracker.learnapp.example/events/search-click", body)
    }

    fun trackGalveVanPracticeClick(
        chapterPracticeCard: ChapterPracticeCard,
        individualGalveVanPracticeSearchPage: String,
        itemRank: Int?,
        id: String,
    ): n<AnalyticsResponse>? {
        val body = SearchClickBody(
            searchRedirection = "SearchBox",
            itemCategory = "galveVanPractice",
            itemClicked = "Study Tab Practice",
            itemClickTime = System.currentTimeMillis(),
            itemRank = itemRank,
            itemPosition = 0,
            originalResponsePage = individualGalveVanPracticeSearchPage,
            responsePage = chapterPracticeCard.id,
            searchId = id
        )

        return analyticsService.postSearchClick("https://tracker.learnapp.example/events/search-click", body)
    }

    fun trackGalveVanLessonClick(
        card: VerticalCard,
        individualGalveVanLessonSearchPage: String,
        itemRank: Int?,
        id: String,
    ): n<AnalyticsResponse>? {
        val body = SearchClickBody(
            searchRedirection = "SearchBox",
            itemCategory = "galveVanLesson",
            itemClicked = "Study Tab Lesson",
            itemClickTime = System.currentTimeMillis(),
            itemRank = itemRank,
            itemPosition = 0,
            originalResponsePage = individualGalveVanLessonSearchPage,
            responsePage = card.id,
            searchId = id,
        )

        return analyticsService.postSearchClick("https://tracker.learnapp.example/events/search-click", body)
    }

    /**
     * itemPosition uses position here, not index.
     */
    fun trackTestSeriesClick(
        popularTestSeries: PopularTestSeries,
        url: String,
        itemRank: Int?,
        searchId: String?
    ): n<AnalyticsResponse>? {
        val body = SearchClickBody(
            searchRedirection = "SearchBox",
            itemCategory = "testSeries",
            itemClicked = "Open Test Series",
            itemClickTime = System.currentTimeMillis(),
            itemRank = itemRank,
            itemPosition = popularTestSeries.position,
            originalResponsePage = url,
            responsePage = popularTestSeries.id,
            searchId = searchId
        )

        return analyticsService.postSearchClick("https://tracker.learnapp.example/events/search-click", body)
    }

    fun trackTestClick(
        test: TestSeriesSectionTest,
        url: String,
        itemRank: Int?,
        searchId: String?
    ): n<AnalyticsResponse>? {
        // test.cta is read as a string resource id through the application context. A value that
        // is not a valid resource makes getString throw before any request is built.
        val body = SearchClickBody(
            searchRedirection = "SearchBox",
            itemCategory = "tests",
            itemClicked = AppHolder.application.getString(test.cta),
            itemClickTime = System.currentTimeMillis(),
            itemRank = itemRank,
            itemPosition = test.position,
            originalResponsePage = url,
            responsePage = test.id,
            searchId = searchId
        )

        return analyticsService.postSearchClick("https://tracker.learnapp.example/events/search-click", body)
    }

    /**
     * itemClicked is sent as given by the caller. itemPosition is always 0.
     */
    fun trackPypClick(
        itemClicked: String,
        test: IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test,
        individualPypSearchPage: String,
        itemRank: Int?,
        searchId: String?,
    ): n<AnalyticsResponse>? {
        val body = SearchClickBody(
            searchRedirection = "SearchBox",
            itemCategory = "pyp",
            itemClicked =itemClicked,
            itemClickTime = System.currentTimeMillis(),
            itemRank = itemRank,
            itemPosition = 0,
            originalResponsePage = individualPypSearchPage,
            responsePage = test.id,
            searchId = searchId
        )

        return analyticsService.postSearchClick("https://tracker.learnapp.example/events/search-click", body)
    }

    /**
     * The caller picks the category through doc. ttId is sent as searchId.
     */
    fun trackNotesClick(
        cta: String,
        savedItemData: SavedItemData,
        individualLibraryTabNotesSearchPage: String,
        doc: String,
        itemRank: Int?,
        ttId: String
    ): n<AnalyticsResponse>? {
        val body = SearchClickBody(
            searchRedirection = "SearchBox",
            itemCategory = doc,
            itemClicked = cta,
            itemClickTime = System.currentTimeMillis(),
            itemRank = itemRank,
            itemPosition = 0,
            originalResponsePage = individualLibraryTabNotesSearchPage,
            responsePage = savedItemData.id,
            searchId = ttId
        )

        return analyticsService.postSearchClick("https://tracker.learnapp.example/events/search-click", body)
    }

    /**
     * The category comes from libraryTabQuestion. responsePage and searchId take the question ids
     * qid from the data and from the argument.
     */
    fun trackQuestionClick(
        itemClicked: String,
        savedSubjectQuestionData: SavedSubjectQuestionData,
        individualLibraryTabQuestionSearchPage: String,
        libraryTabQuestion: String,
        itemRank: Int?,
        qid: String
    ): n<AnalyticsResponse>? {
        val body = SearchClickBody(
            searchRedirection = "SearchBox",
            itemCategory = libraryTabQuestion,
            itemClicked = itemClicked,
            itemClickTime = System.currentTimeMillis(),
            itemRank = itemRank,
            itemPosition = 0,
            originalResponsePage = individualLibraryTabQuestionSearchPage,
            responsePage = savedSubjectQuestionData.qid,
            searchId = qid
        )

        return analyticsService.postSearchClick("https://tracker.learnapp.example/events/search-click", body)
    }

    /**
     * cta is sent as itemClicked. itemPosition is fixed at 0.
     */
    fun trackPracticeClick(
        cta: String,
        chapterPracticeCard: ChapterPracticeCard,
        individualPracticeSearchPage: String,
        itemRank: Int?,
        searchId: String
    ): n<AnalyticsResponse>? {
        val body = SearchClickBody(
            searchRedirection = "SearchBox",
            itemCategory = "practice",
            itemClicked = cta,
            itemClickTime = System.currentTimeMillis(),
            itemRank = itemRank,
            itemPosition = 0,
            originalResponsePage = individualPracticeSearchPage,
            responsePage = chapterPracticeCard.id,
            searchId = searchId
        )

        return analyticsService.postSearchClick("https://tracker.learnapp.example/events/search-click", body)
    }

    /**
     * Same shape as trackPracticeClick, but with the lesson category and the vertical card's id.
     */
    fun trackLessonClick(
        cta: String,
        verticalCard: VerticalCard,
        individualLessonSearchPage: String,
        itemRank: Int?,
        searchId: String
    ): n<AnalyticsResponse>? {
        val body = SearchClickBody(
            searchRedirection = "SearchBox",
            itemCategory = "lesson",
            itemClicked = cta,
            itemClickTime = System.currentTimeMillis(),
            itemRank = itemRank,
            itemPosition = 0,
            originalResponsePage = individualLessonSearchPage,
            responsePage = verticalCard.id,
            searchId = searchId
        )

        return analyticsService.postSearchClick("https://tracker.learnapp.example/events/search-click", body)
    }

}
