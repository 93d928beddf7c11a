/*
 * Sends search analytics to a remote tracker through a Retrofit service built from the inherited
 * retrofit instance. Click methods build a SearchClickBody and hand the resulting Single back to
 * the caller, so nothing is sent until the caller subscribes. Result methods first flatten search
 * responses into lists of ResultItem, each a category label paired with item ids. They then wrap
 * that list in a SearchResultBody and subscribe themselves, doing the network call on the io
 * scheduler and delivering the outcome on the Android main thread. User id and preferred language
 * are read from AppPreferences each time a body is built, so they reflect the values current at
 * call time.
 */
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
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Holds no mutable state beyond the service proxy, so its methods can be called in any order and
 * from several screens without setup beyond construction.
 */
class SearchAnalyticsRepository : BaseRepo() {

    /**
     * Created once per repository from the retrofit instance of BaseRepo, so every method in this
     * class posts through the same proxy and therefore the same client configuration.
     */
    private val analyticsService = retrofit.create(SearchApi::class.java)

    /**
     * Completion handler used only by postIndividualSearch; it writes the page url under a success
     * tag and ignores the response content.
     */
    private fun logSearchSuccess(url: String, analyticsResponse: AnalyticsResponse?) {
        Log.e("SearchesCatRepoSuccess ", url)
    }

    /**
     * Failure handler paired with logSearchSuccess; only the url is written, and the throwable
     * itself is not logged.
     */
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
     * Turns a flat list of entities into one ResultItem per known type, holding that type's ids in
     * input order. Types not matched below are dropped, and a null id becomes an empty string
     * rather than being skipped. For example, [Video a, Quiz b, Video c, Other d] yields
     * [Quiz:[b], Video:[a,c]]. A null entityList yields an empty list.
     */
    private fun toEntitySections(entityList: List<Entity>?): List<ResultItem> {
        val sections = mutableListOf<ResultItem>()

        // One bucket per recognised type string; the match is exact and case-sensitive, so "video"
        // would not land in videoList.
        val quizList: ArrayList<String> = ArrayList()
        val notesList: ArrayList<String> = ArrayList()
        val testList: ArrayList<String> = ArrayList()
        val liveClassList: ArrayList<String> = ArrayList()
        val doubtClassList: ArrayList<String> = ArrayList()
        val videoList: ArrayList<String> = ArrayList()
        val practiceList: ArrayList<String> = ArrayList()
        val lessonList: ArrayList<String> = ArrayList()
        val multilangVideoList: ArrayList<String> = ArrayList()

        entityList?.forEach {
            // A when with no else branch, so an unmatched type is simply ignored instead of
            // failing.
            when (it.type) {
                "Quiz" -> quizList.add(it.id.orEmpty())
                "Notes" -> notesList.add(it.id.orEmpty())
                "Test" -> testList.add(it.id.orEmpty())
                "Live Class" -> liveClassList.add(it.id.orEmpty())
                "Doubt Class" -> doubtClassList.add(it.id.orEmpty())
                "Video" -> videoList.add(it.id.orEmpty())
                "Practice" -> practiceList.add(it.id.orEmpty())
                "Lesson" -> lessonList.add(it.id.orEmpty())
                "Multilang Video" -> multilangVideoList.add(it.id.orEmpty())
            }
        }

        // Sections are appended in this fixed order, not in the order types appear in the input,
        // and empty buckets are left out so no type is posted with zero ids.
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
     * Wraps a caller-supplied id list as the sole section under the given type. Unlike the other
     * builders it does not check for emptiness, so an empty itemList still produces one section
     * with no ids.
     */
    private fun singleSection(itemList: ArrayList<String>, type: String): List<ResultItem> {
        val sections = mutableListOf<ResultItem>()
        sections.add(ResultItem(type, itemList))
        return sections
    }

    /**
     * Builds the result sections for global and individual searches from the category lists in
     * SearchResults, in the fixed order of the blocks below. A null results object yields an empty
     * list.
     */
    private fun buildSearchSections(results: SearchResults?): List<ResultItem> {
        val sections = mutableListOf<ResultItem>()
        results?.let {
            // Each block repeats one pattern: skip the category when its list is null or empty,
            // collect ids, and add a section only if at least one id was collected. Here both the
            // item and its id may be null and are skipped.
            if (!it.testSeries.isNullOrEmpty()) {
                val itemArrayList = arrayListOf<String>()
                // If every test series has a null id, itemArrayList stays empty and the section is
                // omitted, which is why the second emptiness check is needed.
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

            // Practice, lesson, article, course, quiz, free test and target items are read without
            // null checks on the id, so every item in these lists adds one entry.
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

            // Only the id is null-checked here; items with a null id are skipped. This category is
            // labelled in upper case, unlike the others.
            if (!it.pyp.isNullOrEmpty()) {
                val itemArrayList = arrayListOf<String>()
                it.pyp?.forEach { item -> item.id?.let { id -> itemArrayList.add(id) } }
                if (itemArrayList.isNotEmpty())
                    sections.add(ResultItem("PYP", itemArrayList))
            }

            if (!it.targets.isNullOrEmpty()) {
                val itemArrayList = arrayListOf<String>()
                it.targets?.forEach { item -> itemArrayList.add(item._id) }
                if (itemArrayList.isNotEmpty())
                    sections.add(ResultItem("target", itemArrayList))
            }

            // Video ids go through orEmpty, so a null id becomes an empty string instead of being
            // skipped, as with toEntitySections.
            if (!it.videos.isNullOrEmpty()) {
                val itemArrayList = arrayListOf<String>()
                it.videos?.forEach { item -> itemArrayList.add(item.id.orEmpty()) }
                if (itemArrayList.isNotEmpty())
                    sections.add(ResultItem("video", itemArrayList))
            }
        }


        return sections
    }

    /**
     * Records a click on the course selection page using values taken from attributes. Unlike the
     * other click methods, this body also passes cver and sid, and itr is fixed at 0 while idx
     * comes from itemPosition.
     */
    fun trackSelectCourse(attributes: SearchClickAttributes, url: String): Single<AnalyticsResponse>? {
        val body = SearchClickBody(
            cta = "SearchBox",
            dtyp = attributes.itemCategory,
            cmp = "SelectCoursePage",
            rtm = System.currentTimeMillis(),
            itr = 0,
            idx = attributes.itemPosition,
            url = url,
            did = attributes.itemId,
            srid = attributes.searchId,
            cver = "613017",
            sid = AppPreferences.getUserId()
        )

        // The Single is returned without being subscribed; the caller decides the scheduler and
        // must subscribe for the request to go out.
        return analyticsService.postSearchClick("https://tracker.learnapp.example/events/search-click", body)
    }

    /**
     * Records a click on a target result. itr carries the caller's itemRank, idx the target's own
     * index, and did its _id. cmp is passed as an empty string.
     */
    fun trackTargetClick(
        target: Target,
        url: String,
        itemRank: Int?,
        searchId: String?
    ): Single<AnalyticsResponse>? {
        val body = SearchClickBody(
            cta = "SearchBox",
            dtyp = "targets",
            cmp = "",
            rtm = System.currentTimeMillis(),
            itr = itemRank,
            idx = target.index,
            url = url,
            did = target._id,
            srid = searchId,
        )

        return analyticsService.postSearchClick("https://tracker.learnapp.example/events/search-click", body)
    }

    /**
     * Same shape as trackTargetClick for a course result; only dtyp and the source of idx and did
     * differ.
     */
    fun trackCourseClick(
        course: Course,
        url: String,
        itemRank: Int?,
        searchId: String?
    ): Single<AnalyticsResponse>? {
        val body = SearchClickBody(
            cta = "SearchBox",
            dtyp = "courses",
            cmp = "",
            rtm = System.currentTimeMillis(),
            itr = itemRank,
            idx = course.index,
            url = url,
            did = course._id,
            srid = searchId,
        )

        return analyticsService.postSearchClick("https://tracker.learnapp.example/events/search-click", body)
    }

    /**
     * Same shape for a video result. The entity type here is the fully qualified one from the
     * ixbeVex model package, not the Entity imported for toEntitySections.
     */
    fun trackVideoClick(
        entity: com.dornerio.tbapp.models.ixbeVex.model.Entity,
        url: String,
        itemRank: Int?,
        searchId: String?
    ): Single<AnalyticsResponse>? {
        val body = SearchClickBody(
            cta = "SearchBox",
            dtyp = "videos",
            cmp = "",
            rtm = System.currentTimeMillis(),
            itr = itemRank,
            idx = entity.index,
            url = url,
            did = entity.id,
            srid = searchId,
        )

        return analyticsService.postSearchClick("https://tracker.learnapp.example/events/search-click", body)
    }

    /**
     * Posts the results shown on the all-results page after a global search.
     */
    fun postGlobalSearch(response: GlobalSearchResponse?) {
        // A null response ends the call early, so no event is posted and no subscription is made.
        response ?: return
        // The first argument is passed by position and the rest by name, so it must stay first.
        // Paging is not tracked here: limit and skip are both 0, and the page url is fixed while
        // the referrer comes from the response's searchPage.
        val body = SearchResultBody(
            null,
            rslt = buildSearchSections(response.data?.results),
            cmp = "SearchBox",
            rtm = System.currentTimeMillis(),
            url = "AllResultsPage",
            rfr = response.searchPage,
            cver = "613017",
            sid = AppPreferences.getUserId(),
            id = response.data?.searchId,
            q = response.term,
            p = "tbapp",
            limit = 0,
            skip = 0,
            lang = AppPreferences.getPrefLanguage(),
            act = "enterKey",
            sver = response.data?.searchVersion
        )
        // The safe calls mean that if postSearchResult returns null, nothing is subscribed and no
        // error is raised. The returned Disposable is not kept, so the request runs to completion
        // and cannot be cancelled from here.
        analyticsService.postSearchResult("https://tracker.learnapp.example/events/search-result", body)
            ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(this::onGlobalSearchPosted, this::onGlobalSearchFailed)
    }

    /**
     * Posts the results of a search restricted to one page, given by url. Unlike postGlobalSearch,
     * the response is non-null, and the skip and limit values come from it, so the event records
     * which page of results was shown.
     */
    fun postIndividualSearch(individualSearchResponse: IndividualSearchResponse, url: String) {
        val body = SearchResultBody(
            null,
            rslt = buildSearchSections(individualSearchResponse.data?.results),
            cmp = "SearchBox",
            rtm = System.currentTimeMillis(),
            skip = individualSearchResponse.skip,
            url = url,
            rfr = individualSearchResponse.searchPage,
            cver = "613017",
            sid = AppPreferences.getUserId(),
            id = individualSearchResponse.data?.searchId,
            q = individualSearchResponse.term,
            p = "tbapp",
            limit = individualSearchResponse.limit,
            lang = AppPreferences.getPrefLanguage(),
            act = "enterKey",
            sver = individualSearchResponse.data?.searchVersion
        )
        // The url is captured by both lambdas, so each log line identifies which page's post
        // succeeded or failed.
        analyticsService.postSearchResult("https://tracker.learnapp.example/events/search-result", body)
            ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { response -> logSearchSuccess(url, response) },
                { logSearchError(url, it) }
            )
    }

    /**
     * Posts results from the course search, whose hits are typed entities and go through
     * toEntitySections instead of buildSearchSections.
     */
    fun postCourseSearch(response: BaseResponse<CourseSearchData>?) {
        // A null response posts nothing. A non-null response with null data still posts, with
        // empty results and null id, term and version.
        response ?: return
        // The query comes from data.term here, not from a field on the outer response as in the
        // other two result methods. The url is empty and the referrer is fixed to the course
        // selection page.
        val body = SearchResultBody(
            null,
            rslt = toEntitySections(response.data?.hits),
            cmp = "SearchBox",
            rtm = System.currentTimeMillis(),
            skip = 0,
            url = "",
            cver = "613017",
            sid = AppPreferences.getUserId(),
            id = response.data?.searchId,
            q = response.data?.term,
            p = "tbapp",
            limit = 0,
            lang = AppPreferences.getPrefLanguage(),
            act = "enterKey",
            sver = response.data?.searchVersion,
            rfr = "SelectCoursePage"
        )
        analyticsService.postSearchResult("https://tracker.learnapp.example/events/search-result", body)
            ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(this::onCourseSearchPosted, this::onCourseSearchFailed)
    }

    /**
     * Posts one section of results whose ids, type label, page and referrer are all supplied by
     * the caller, so the caller must pass the matching searchId and searchVersion for the event to
     * line up with its search.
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
            rslt = singleSection(itemList, dtype),
            cmp = "SearchBox",
            rtm = System.currentTimeMillis(),
            skip = 0,
            url = page,
            cver = "613017",
            sid = AppPreferences.getUserId(),
            id = searchId,
            q = term,
            p = "tbapp",
            limit = 0,
            lang = AppPreferences.getPrefLanguage(),
            act = "enterKey",
            sver = searchVersion,
            rfr = referPage
        )
        analyticsService.postSearchResult("https://tracker.learnapp.example/events/search-result", body)
            ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(this::onSectionSearchPosted, this::onSectionSearchFailed)

    }

    /**
     * Records a click on an article result, using the post's index and id in the body and the
     * caller's itemRank and searchId.
     */
    fun trackBlogClick(blogPost: BlogPost, url: String, itemRank: Int?, searchId: String?): Single<AnalyticsResponse>? {
        val body = SearchClickBody(
            cta = "SearchBox",
            dtyp = "articles",
            cmp ="",
            rtm = System.currentTimeMillis(),
            itr = itemRank,
            idx = blogPost.index,
            url = url,
            did = blogPost.id,
            srid = searchId
        )

        return analyticsService.postSearchClick("https://tracker.learnapp.example/events/search-click", body)
    }

    /**
     * Records a click on a chapter card in the study tab. idx is always 0, so position is carried
     * only by itemRank. The id parameter becomes srid, the search id, and is not the card's id.
     */
    fun trackGalveVanChapterClick(
        simpleCard: SimpleCard,
        individualGalveVanChapterSearchPage: String,
        itemRank: Int?,
        id: String
    ): Single<AnalyticsResponse>? {
        val body = SearchClickBody(
            cta = "SearchBox",
            dtyp = "galveVanChapter",
            cmp = "Study Tab Chapter",
            rtm = System.currentTimeMillis(),
            itr = itemRank,
            idx = 0,
            url = individualGalveVanChapterSearchPage,
            did = simpleCard.id,
            srid = id,
        )

        return analyticsService.postSearchClick("https://tracker.learnapp.example/events/search-click", body)
    }

    /**
     * Same as the chapter variant for a practice card; only dtyp, cmp and the card type change.
     */
    fun trackGalveVanPracticeClick(
        chapterPracticeCard: ChapterPracticeCard,
        individualGalveVanPracticeSearchPage: String,
        itemRank: Int?,
        id: String,
    ): Single<AnalyticsResponse>? {
        val body = SearchClickBody(
            cta = "SearchBox",
            dtyp = "galveVanPractice",
            cmp = "Study Tab Practice",
            rtm = System.currentTimeMillis(),
            itr = itemRank,
            idx = 0,
            url = individualGalveVanPracticeSearchPage,
            did = chapterPracticeCard.id,
            srid = id
        )

        return analyticsService.postSearchClick("https://tracker.learnapp.example/events/search-click", body)
    }

    /**
     * Same pattern for a lesson card, with did taken from the VerticalCard id.
     */
    fun trackGalveVanLessonClick(
        card: VerticalCard,
        individualGalveVanLessonSearchPage: String,
        itemRank: Int?,
        id: String,
    ): Single<AnalyticsResponse>? {
        val body = SearchClickBody(
            cta = "SearchBox",
            dtyp = "galveVanLesson",
            cmp = "Study Tab Lesson",
            rtm = System.currentTimeMillis(),
            itr = itemRank,
            idx = 0,
            url = individualGalveVanLessonSearchPage,
            did = card.id,
            srid = id,
        )

        return analyticsService.postSearchClick("https://tracker.learnapp.example/events/search-click", body)
    }

    /**
     * Records a click on a test series result; idx comes from the series' position field, not from
     * an index field as in the target and course variants.
     */
    fun trackTestSeriesClick(
        popularTestSeries: PopularTestSeries,
        url: String,
        itemRank: Int?,
        searchId: String?
    ): Single<AnalyticsResponse>? {
        val body = SearchClickBody(
            cta = "SearchBox",
            dtyp = "testSeries",
            cmp = "Open Test Series",
            rtm = System.currentTimeMillis(),
            itr = itemRank,
            idx = popularTestSeries.position,
            url = url,
            did = popularTestSeries.id,
            srid = searchId
        )

        return analyticsService.postSearchClick("https://tracker.learnapp.example/events/search-click", body)
    }

    /**
     * Records a click on a test result from a test series section.
     */
    fun trackTestClick(
        test: TestSeriesSectionTest,
        url: String,
        itemRank: Int?,
        searchId: String?
    ): Single<AnalyticsResponse>? {
        // test.cta is used as an Android string resource id and resolved through the application
        // context, so it must be a valid resource id or getString throws.
        val body = SearchClickBody(
            cta = "SearchBox",
            dtyp = "tests",
            cmp = AppHolder.application.getString(test.cta),
            rtm = System.currentTimeMillis(),
            itr = itemRank,
            idx = test.position,
            url = url,
            did = test.id,
            srid = searchId
        )

        return analyticsService.postSearchClick("https://tracker.learnapp.example/events/search-click", body)
    }

    /**
     * Records a click on a previous-year paper test. The caller supplies the label for cmp through
     * itemClicked, and idx is fixed at 0.
     */
    fun trackPypClick(
        itemClicked: String,
        test: IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test,
        individualPypSearchPage: String,
        itemRank: Int?,
        searchId: String?,
    ): Single<AnalyticsResponse>? {
        val body = SearchClickBody(
            cta = "SearchBox",
            dtyp = "pyp",
            cmp =itemClicked,
            rtm = System.currentTimeMillis(),
            itr = itemRank,
            idx = 0,
            url = individualPypSearchPage,
            did = test.id,
            srid = searchId
        )

        return analyticsService.postSearchClick("https://tracker.learnapp.example/events/search-click", body)
    }

    /**
     * Records a click on a saved notes item in the library tab. Both the content type and the
     * label come from the caller through doc and cta, and ttId is sent as the search id.
     */
    fun trackNotesClick(
        cta: String,
        savedItemData: SavedItemData,
        individualLibraryTabNotesSearchPage: String,
        doc: String,
        itemRank: Int?,
        ttId: String
    ): Single<AnalyticsResponse>? {
        val body = SearchClickBody(
            cta = "SearchBox",
            dtyp = doc,
            cmp = cta,
            rtm = System.currentTimeMillis(),
            itr = itemRank,
            idx = 0,
            url = individualLibraryTabNotesSearchPage,
            did = savedItemData.id,
            srid = ttId
        )

        return analyticsService.postSearchClick("https://tracker.learnapp.example/events/search-click", body)
    }

    /**
     * Records a click on a saved question. dtyp comes from libraryTabQuestion and did from the
     * question's qid, while the separate qid parameter is sent as the search id.
     */
    fun trackQuestionClick(
        itemClicked: String,
        savedSubjectQuestionData: SavedSubjectQuestionData,
        individualLibraryTabQuestionSearchPage: String,
        libraryTabQuestion: String,
        itemRank: Int?,
        qid: String
    ): Single<AnalyticsResponse>? {
        val body = SearchClickBody(
            cta = "SearchBox",
            dtyp = libraryTabQuestion,
            cmp = itemClicked,
            rtm = System.currentTimeMillis(),
            itr = itemRank,
            idx = 0,
            url = individualLibraryTabQuestionSearchPage,
            did = savedSubjectQuestionData.qid,
            srid = qid
        )

        return analyticsService.postSearchClick("https://tracker.learnapp.example/events/search-click", body)
    }

    /**
     * Records a click on a practice card outside the study tab variant. cmp is set from the
     * caller's cta while the body's own cta stays fixed, and idx is 0.
     */
    fun trackPracticeClick(
        cta: String,
        chapterPracticeCard: ChapterPracticeCard,
        individualPracticeSearchPage: String,
        itemRank: Int?,
        searchId: String
    ): Single<AnalyticsResponse>? {
        val body = SearchClickBody(
            cta = "SearchBox",
            dtyp = "practice",
            cmp = cta,
            rtm = System.currentTimeMillis(),
            itr = itemRank,
            idx = 0,
            url = individualPracticeSearchPage,
            did = chapterPracticeCard.id,
            srid = searchId
        )

        return analyticsService.postSearchClick("https://tracker.learnapp.example/events/search-click", body)
    }

    /**
     * Lesson counterpart of trackPracticeClick: it has the same fixed fields, with dtyp set to
     * lesson and did taken from the VerticalCard.
     */
    fun trackLessonClick(
        cta: String,
        verticalCard: VerticalCard,
        individualLessonSearchPage: String,
        itemRank: Int?,
        searchId: String
    ): Single<AnalyticsResponse>? {
        val body = SearchClickBody(
            cta = "SearchBox",
            dtyp = "lesson",
            cmp = cta,
            rtm = System.currentTimeMillis(),
            itr = itemRank,
            idx = 0,
            url = individualLessonSearchPage,
            did = verticalCard.id,
            srid = searchId
        )

        return analyticsService.postSearchClick("https://tracker.learnapp.example/events/search-click", body)
    }

}
