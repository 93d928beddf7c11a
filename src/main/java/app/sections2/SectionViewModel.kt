/*
 * Keeps the selected section and subsection and loads the subsection's tests page by page, caching
 * each page under the subsection id. fetchPage0 and fetchPage0Again load page 0 when a subsection
 * is selected, and fetchMorePages and fetchPageResponse add later pages. After loading, they merge
 * all cached pages in order and publish the list through itemsLiveData. Selection changes are
 * published separately through sectionItemsLiveData. A live-test request reports success or
 * failure through liveTestStatusLiveData.
 */
package app.sections2

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.section.SectionRepo
import com.dornerio.tbapp.models.bundles.SectionBundle
import com.dornerio.tbapp.models.testSeriesSections.models.Section
import com.dornerio.tbapp.models.testSeriesSections.models.Subsection
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.SectionPageResponse
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.network.RequestResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import section.SectionData2

class SectionViewModel(
    val sectionBundle: SectionBundle,
    val sectionRepo: SectionRepo
) :
    ViewModel() {

    /**
     * Holds the list last passed to publishItemsList. onSubsectionClick changes the selection
     * flags of its first Section entry in place and then republishes the same list.
     */
    private var items: ArrayList<Any> = ArrayList()
    val itemsLiveData = MutableLiveData<ArrayList<Any>>()
    val sectionItemsLiveData = MutableLiveData<ArrayList<Any>>()
    val page0ResponseLiveData = MutableLiveData<RequestResult<Any>>()
    val pageResponseLiveData = MutableLiveData<RequestResult<Any>>()

    private var currentSection: Section? = null
    private var currentSubsection: Subsection? = null

    val liveTestStatusLiveData = MutableLiveData<Boolean>()

    /**
     * sectionsPagesHashMap maps a subsection id to its pages, keyed "page0", "page1" and so on.
     * subSectionTestsAvailableHashMap maps a subsection id to its more-pages flag.
     */
    private val sectionCache = SectionData2().apply {
        sectionsPagesHashMap = hashMapOf()
        subSectionTestsAvailableHashMap = hashMapOf()
        setSubmittedTests(hashMapOf())
        setSubSectionTestFlags(hashMapOf())
        setSectionTestFlags(hashMapOf())
    }

    fun setSection(section: Section) {
        // Only the first call sets currentSection and selects its first subsection. Later calls go
        // to onSectionChanged and leave currentSection as it is.
        currentSection?.also {
            onSectionChanged(section)
        } ?: run {
            setCurrentSection(section)
        }

    }

    private fun setCurrentSection(section: Section?) {
        currentSection = section
        section?.also {
            // select the first one so it always starts from first subsection
            selectFirstSubsection(section)
        }
    }


    private fun onSectionChanged(section: Section?) {

    }

    /**
     * fetch subsection page0
     */
    private fun loadFirstPage(subsection: Subsection) {
        // currentSubsection is set even when no section is selected. In that case nothing is
        // fetched.
        currentSubsection = subsection
        val section = currentSection
        if (section != null) {
            when {
                // A subsection with no cached pages gets the first fetch, which shows a loading
                // state and starts the cache. A cached subsection gets the refresh path. Both
                // request page 0 with no previous hits and 20 items per page.
                sectionCache.sectionsPagesHashMap[subsection.id] == null -> {
                    fetchPage0(sectionBundle, section, subsection, 0, 0, 20)
                }
                else -> {
                    fetchPage0Again(sectionBundle, section, subsection, 0, 0, 20)
                }
            }
        }
    }

    fun onSubsectionClick(view: View, subsectionClicked: Subsection) {
        //update selected state
        if (subsectionClicked.selected) {
            //nothing

        } else {
            // Only the first Section in items is updated, because of the break below. In it, the
            // clicked subsection is selected and any other selected one is cleared, so at most one
            // stays selected.
            for (item in items) {
                if (item is Section) {
                    item.notifyChanges = true
                    item.subsections.forEach {
                        //select
                        if (it == subsectionClicked) {
                            subsectionClicked.selected = true
                        } else if (it.selected) {
                            //unselect
                            it.selected = false
                        }
                    }
                    break
                }
            }

            // publish changes
            postItemsUpdate(items)

            //load first page
            loadFirstPage(subsectionClicked)
        }

    }

    fun requestLiveTest(testSeriesSectionTest: TestSeriesSectionTest) {
        // Quiz tests are requested as "liveQuiz" and other tests as "liveTest". The result is
        // observed on the main thread, because LiveData.value may only be set there.
        sectionRepo
            .fetchTestMeta(
                testSeriesSectionTest.id,
                if (testSeriesSectionTest.isTypeQuiz) "liveQuiz" else "liveTest"
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onLiveTestSuccess(it) },
                { onLiveTestError(it) }
            )
    }

    private fun onLiveTestSuccess(o: Any?) {
        liveTestStatusLiveData.value = true
    }

    private fun onLiveTestError(throwable: Throwable) {
        liveTestStatusLiveData.value = false
    }


    private fun selectFirstSubsection(it: Section) {
        // The first subsection is marked selected and becomes currentSubsection. A null or empty
        // list leaves currentSubsection unchanged.
        val subsection = if (it.subsections.isNullOrEmpty()) {
            null
        } else if (it.subsections.size > 0) {
            val s = it.subsections[0]
            s.selected = true
            s
        } else {
            null
        }
        subsection?.also {
            currentSubsection = subsection
        }
    }

    /**
     * publish the current items again so observers redraw them
     */

    private fun postItemsUpdate(items: ArrayList<Any>) {
        // Emits the same list instance again on sectionItemsLiveData without replacing items.
        // Because it uses value rather than postValue, it must be called on the main thread.
        sectionItemsLiveData.value = items
    }

    private fun setItems(items: ArrayList<Any>) {
        this.items = items
    }

    private fun publishItemsList(_items: ArrayList<Any>) {
        setItems(_items)
        itemsLiveData.value = _items
    }

    /**
     * fetch only page0
     * and cache it if it is not cached yet
     */
    fun fetchPage0(
        sectionBundle: SectionBundle,
        section: Section,
        subsection: Subsection,
        pageNumber: Int,
        previousHits: Int,
        pageSize: Int
    ) {
        // viewModelScope runs on the main dispatcher, so the LiveData updates in this block can
        // use value directly.
        viewModelScope.launch {
            try {
                page0ResponseLiveData.value = RequestResult.Loading(Unit)
                val pageResponse = sectionRepo.getSectionPage0Response(
                    sectionBundle, section, subsection, pageNumber, previousHits, pageSize
                )

                // The page is cached, and its more-pages flag set, before the check below. A
                // response for a subsection the user has already left is still stored for later.
                cachePageItems(subsection, pageResponse)
                updateHasMorePages(subsection, pageResponse)

                // only publish when the response belongs to the selected subsection
                if (pageResponse.selectedSubSection == currentSubsection) {
                    //stage all cached items
                    val items = collectCachedItems(subsection)
                    //submit new collected items
                    publishItemsList(items)

                    page0ResponseLiveData.value = RequestResult.Success(pageResponse)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                page0ResponseLiveData.value = RequestResult.Error(e)
            }

        }
    }

    /**
     * Merges all cached pages of a subsection into one new list: page0 first, then page1, and so
     * on. With no cache, it returns an empty list.
     */
    private fun collectCachedItems(
        subsection: Subsection
    ): ArrayList<Any> {
        val cachedPages = sectionCache.sectionsPagesHashMap[subsection.id]
        val pagesCount = cachedPages?.size
        val staged = ArrayList<Any>()

        // cached pages are keyed "page0", "page1", ... and merged in that order
        if (cachedPages != null && pagesCount != null && pagesCount > 0) {
            // Keys are read by index up to the number of cached pages, so the pages are expected
            // to run without gaps from page0. For example, with only page0 and page2 cached, the
            // loop reads page0 and page1, and page2 is not included.
            for (index in 0 until pagesCount) {
                val pagesArray = cachedPages["page$index"]
                pagesArray?.also {
                    staged.addAll(it)
                }
            }
        }
        return staged
    }

    /**
     * fetch only page0 again
     * and refresh its cached items
     */
    fun fetchPage0Again(
        sectionBundle: SectionBundle,
        section: Section,
        subsection: Subsection,
        pageNumber: Int,
        previousHits: Int,
        pageSize: Int
    ) {
        viewModelScope.launch {

            try {
                // Unlike fetchPage0, this publishes no loading or result state and leaves the
                // more-pages flag unchanged.
                val pageResponse = sectionRepo.getSectionPage0ResponseAgain(
                    sectionBundle, section, subsection, pageNumber, previousHits, pageSize
                )

                putPageItemsIfEmpty(subsection, pageResponse)
                if (subsection == currentSubsection) {
                    val items = collectCachedItems(subsection)
                    //publish items
                    publishItemsList(items)
                }

            } catch (e: Exception) {
                e.printStackTrace()
                // If the refresh fails, the cached pages are shown again, so the selected
                // subsection keeps its old list.
                if (subsection == currentSubsection) {
                    publishItemsList(collectCachedItems(subsection))
                }
            }

        }
    }

    /**
     * fetch the given page, publish the response
     * and all cached items of the subsection.
     */
    fun fetchPageResponse(
        sectionBundle: SectionBundle,
        section: Section,
        subsection: Subsection,
        page: Int,
        first: Int,
        pageSize: Int,
        size: Int
    ) {
        // This publishes the merged list even when the subsection is no longer the selected one,
        // and it leaves the more-pages flag unchanged.
        viewModelScope.launch {
            try {
                pageResponseLiveData.value = RequestResult.Loading(Unit)
                val sectionResponse = sectionRepo.getSectionPageResponse(
                    sectionBundle, section, subsection,
                    page, first, pageSize, size
                )
                // Success is published before the page is cached, so page observers see the
                // response before itemsLiveData updates.
                pageResponseLiveData.value = RequestResult.Success(sectionResponse)

                //cache section page
                putPageItemsIfEmpty(subsection, sectionResponse)
                cachePageItems(subsection, sectionResponse)
                val items = collectCachedItems(subsection)
                publishItemsList(items)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Replaces a cached page only when that page already holds items. A subsection with no cache,
     * or a page that is missing or empty, is left untouched.
     */
    private fun putPageItemsIfEmpty(
        subsection: Subsection,
        pageResponse: SectionPageResponse
    ) {
        //is cache available?
        val hashMap = sectionCache.sectionsPagesHashMap[subsection.id]
        hashMap?.also {
            val pageKey = "page${pageResponse.pageNumber}"
            val items = hashMap[pageKey]
            if (!items.isNullOrEmpty()) {
                //override
                it[pageKey] = pageResponse.pageItems
            }
        }

    }

    /**
     * A full page suggests there may be more. For example, 20 tests gives true, 40 gives true, 15
     * gives false and 0 gives false. The constant 20 matches the page size that loadFirstPage
     * uses.
     */
    private fun updateHasMorePages(
        subsection: Subsection,
        pageResponse: SectionPageResponse
    ) {
        // more pages are expected while the test count is a non-zero multiple of the page size
        sectionCache.subSectionTestsAvailableHashMap[subsection.id] =
            pageResponse.tests.isNotEmpty() && pageResponse.tests.size % 20 == 0
    }

    /**
     * Creates the subsection's page map on first use. After that, it stores a page only if the
     * page is missing or empty, so it never overwrites cached items.
     */
    private fun cachePageItems(
        subsection: Subsection,
        pageResponse: SectionPageResponse
    ) {
        //first time caching for the subsection? create it
        val hashMap1 = sectionCache.sectionsPagesHashMap[subsection.id]
        val keyPageNumber = "page${pageResponse.pageNumber}"
        val pageNextItems = pageResponse.pageItems
        when (hashMap1) {
            null -> {
                val hashMap2 = hashMapOf<String, ArrayList<Any>>()
                hashMap2[keyPageNumber] = pageNextItems
                sectionCache.sectionsPagesHashMap[subsection.id] = hashMap2
            }
            else -> {
                val pageKey = hashMap1[keyPageNumber]
                if (pageKey.isNullOrEmpty()) {
                    hashMap1[keyPageNumber] = pageNextItems
                }
            }
        }
    }

    /**
     * Returns the number of cached pages for the subsection, or -1 when nothing is cached for it
     * yet.
     */
    fun getLoadedPageCount(subsection: Subsection): Int {
        return sectionCache.let { sectioncache ->
            sectioncache.sectionsPagesHashMap?.let {
                val hashMap = it
                val loadedPage = hashMap[subsection.id]?.size
                loadedPage
            } ?: run { -1 }
        } ?: kotlin.run { -1 }
    }

    fun getCurrentSubsection(): Subsection? = currentSubsection

    /**
     * Returns true when no flag has been stored for the subsection yet, so a subsection that has
     * never been loaded counts as having more pages.
     */
    fun hasMorePages(subsection: Subsection): Boolean {
        return sectionCache.subSectionTestsAvailableHashMap?.let {
            if (it.containsKey(subsection.id)) {
                it[subsection.id] ?: true
            } else {
                true
            }
        } ?: kotlin.run { true }
    }

    /**
     * fetch the given page, cache it and publish all cached items of the subsection.
     */
    fun fetchMorePages(
        sectionBundle: SectionBundle,
        section: Section,
        subsection: Subsection,
        page: Int,
        first: Int,
        pageSize: Int,
        size: Int
    ) {
        // The more-pages flag is updated before caching, so hasMorePages reflects this response by
        // the time the merged list is published. If the request fails, the cache and all LiveData
        // are left unchanged.
        viewModelScope.launch {
            try {
                val shownPageResponse = sectionRepo.getSectionPageResponse(
                    sectionBundle, section, subsection,
                    page, first, pageSize, size
                )

                updateHasMorePages(subsection, shownPageResponse)
                cachePageItems(subsection, shownPageResponse)
                val items = collectCachedItems(subsection)
                publishItemsList(items)
            } catch (e: Throwable) {
            }

        }
    }

    /**
     * Sets the subsection without changing selection flags or loading anything.
     */
    fun setCurrentSubsection(subsection: Subsection) {
        currentSubsection = subsection
    }

    /** The test whose registration a row started last. */
    var registeringTest: TestSeriesSectionTest? = null
        private set

    fun onTestRegistering(test: TestSeriesSectionTest) {
        registeringTest = test
    }
}
