/*
 * Builds the ordered, mixed-type row lists for a courses tab, including the pass-expiry notice,
 * enrolled classes, complete-preparation courses, subject-tag chips, subject courses, a referral
 * card and category counts. loadAllItems zips seven fetches on the IO scheduler, and several of
 * those fetches fill this repo's fields as a side effect of their mapping. The later calls
 * (loadItems, getEnrolledCoursesItems, getCategoryCourseList and getSubjectTagCourseList) rebuild
 * lists from those cached fields. They need loadAllItems to have finished first, because that is
 * where studentsResponse is set. The three show flags are only ever switched to true, so expanding
 * a section stays expanded.
 */
package exam.screen.repo

import android.content.res.Resources

import app.goalstate.AppPreferences

import com.dornerio.tbapp.analytics.AnalyticsSetup
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.course.CategoriesResponse
import com.dornerio.tbapp.models.course.allCourses.CategoryData
import com.dornerio.tbapp.models.course.allCourses.CategoryCountResponse
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData
import com.dornerio.tbapp.models.course.allCourses.PopularCoursesResponse
import com.dornerio.tbapp.models.course.category.CourseCategoryRequest
import com.dornerio.tbapp.models.course.category.CoursesCategoryResponse
import com.dornerio.tbapp.models.courses.courseSubjects.GetSubjectTagsResponse
import com.dornerio.tbapp.models.courses.courseSubjects.SubjectTag
import com.dornerio.tbapp.models.courses.courseSubjects.SubjectTagsList
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.selvoLia.unenrolledCourses.AllClassesData
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.search.ViewMoreItemViewType
import com.dornerio.tbapp.models.viewType.EnrolledCoursesTitleItem
import com.dornerio.tbapp.models.viewType.PopularCoursesTitleItem
import com.dornerio.tbapp.models.viewType.TitleItem
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.ReferralsRepo as ReferralRepo
import com.dornerio.tbapp.repo.repositories.StudentRepository
import com.dornerio.tbapp.repo.repositories.TbPassRepo
import com.dornerio.tbapp.resource_module.R
import app.network.api.CoursesApi as CoursesService
import app.pass.notice.OfferCountdown.LiveStatusHelper as LiveClassHelper
import app.pass.notice.PassNoticeHelper

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import com.dornerio.tbapp.libs.AppUtils

/**
 * Holds cached section lists between calls, so each instance keeps state for one tab across its
 * load and its expand actions.
 */
class CoursesTabRepo(private val resources: Resources) : BaseRepo() {

    private val referralRepo = ReferralRepo()
    private val service = retrofit.create(CoursesService::class.java)
    /**
     * Holds the title and non-premium enrolled classes that loadAllItems stores through
     * applyStudentData.
     */
    private var enrolledItems: MutableList<Any> = ArrayList()
    /**
     * Holds the full complete-preparation list (title plus every course), which handleResponse
     * rebuilds.
     */
    private var enrolledCourseItems: MutableList<Any> = ArrayList()
    private var popularItems: MutableList<Any> = ArrayList()
    private var categoryCountItems: MutableList<Any> = ArrayList()
    private var cheapestPassItems: List<Any> = ArrayList()
    /**
     * Holds the capped complete-preparation list: the title, at most three courses and, when more
     * exist, a view-more row.
     */
    private var completeCourseItems: MutableList<Any> = ArrayList()
    /**
     * Holds the full subject-tag section, which is the title plus every tag with a non-zero count.
     */
    private var subjectTagItems = ArrayList<Any>()
    /**
     * Holds the last subject id requested, which getSubjectId2 returns.
     */
    private var subjectId: String = ""
    /**
     * Holds every course from the latest subject fetch in buildDataList, with no cap.
     */
    private var classesList: MutableList<Any> = ArrayList()
    /**
     * Holds the capped subject-course rows, which are up to three courses and sometimes a
     * view-more row.
     */
    private var subjectTagCourses: MutableList<Any> = ArrayList()
    private var firstSubjectTagId = ""
    /**
     * Holds the collapsed subject-tag section of at most six tags, set when tags load while
     * showSubjectTagCourses is false.
     */
    private var subjectTagItemsCache: MutableList<Any> = ArrayList()
    private var referralCard: ReferralCardResponse? = null
    /**
     * Set only in applyStudentData, so reading it before loadAllItems completes throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var studentsResponse: UserPassDetailsData
    /**
     * Set to true whenever buildDataList receives a non-null classes list. loadItems uses it to
     * skip refetching.
     */
    private var moreCoursesAvailable: Boolean = false
    /**
     * Nothing in this class resets it to false, so once addPassNotice sets it, it stays true for
     * this instance.
     */
    private var hasPassExpiryNotice = false
    private var showEnrolledCourses = false
    private var showCategoryCourses = false
    private var showSubjectTagCourses = false

    /**
     * Returns the projection JSON sent with the category-count request to choose which fields come
     * back.
     */
    private fun categoryCountQuery(): String {
        // Construct the source query
        return """{"categoryId":1,"categoryName":1,"count":1}"""
    }

    /**
     * Returns the projection for the category-courses request. It lists separate field sets for
     * enrolled and unenrolled classes, matching the two lists buildCoursesCategoryItems reads.
     */
    private fun coursesQuery(): String {
        // Construct the source query
        return """{"enrolled":{"class":{"numPurchased":1,"_id":1,"titles":1,"postNote":1,"cost":1,"classProperties":{"classType":{"type":1,"classFrom":1},"privateDiscussionUrl":1,"showLiveCourseTag":1},"isDemoModuleAvail":1},"liveVideo":{"startTime":1},"progress":{"count":1,"totalCount":1}},"unenrolled":{"class":{"isFree":1,"numPurchased":1,"_id":1,"courseLogo":1,"titles":1,"classProperties":{"classType":{"lastEnrollmentDate":1,"type":1},"showLiveCourseTag":1},"isDemoModuleAvail":1}}}"""
    }

    private fun categoriesQuery(): String {
        // Construct the source query
        return """{"categoryId":1,"categoryName":1,"count":1}"""
    }

    /**
     * Fetches the categories and turns an absent or empty data list into an empty list.
     */
    private fun getCategories2(): Single<ArrayList<CategoryData>> {
        return service.getCategories(
            projection = categoriesQuery()
        ).map { extractCategories(it) }
    }

    private fun getCategoryCount2(): Single<CategoryCountResponse> {
        return service.getCategoryCounts(
            projection = categoryCountQuery()
        )
    }

    private fun fetchCategoryCountItems(): Single<ArrayList<Any>> {
        return getCategoryCount2()
            .map { arrayListOf<Any>() }
    }

    private fun countEnrolledItems(): Int {
        // Counts the rows in whichever course list is currently shown, plus one. For example, five
        // complete-preparation rows with showEnrolledCourses false give 6.
        val size = if (showEnrolledCourses) enrolledCourseItems.size else completeCourseItems.size
        return size + 1
    }

    private fun getPopularCourses(): Single<PopularCoursesResponse> {
        return service.getPopularCourseVariants()
    }

    private fun fetchCompletePreparationItems(): Single<List<Any>> {
        // A fresh list is created on each call, and handleResponse both fills it and copies it
        // into enrolledCourseItems.
        val allCompleteCourses = ArrayList<Any>()
        return getPopularCourses()
            .map {
                // Runs for its side effect of rebuilding enrolledCourseItems and
                // completeCourseItems. The Single then emits whichever list matches
                // showEnrolledCourses at the moment of mapping.
                handleResponse(
                    listResPopular = it,
                    allCompleteCourses = allCompleteCourses
                )

                if (showEnrolledCourses)
                    enrolledCourseItems
                else
                    completeCourseItems
            }
    }

    private fun fetchCheapestValneTro(): Single<List<Any>>? {
        return TbPassRepo(resources).fetchPassesWithCurrentPass()
    }

    /**
     * Rebuilds the full tab after a subject fetch, putting the cached sections first and then the
     * subject's courses. With a null response, only the cached sections are returned, and
     * classesList, subjectTagCourses and moreCoursesAvailable stay unchanged.
     */
    private fun buildDataList(response: PopularCoursesResponse?): List<Any> {
        val itemList = ArrayList<Any>()

        addPassNotice(itemList, studentsResponse, cheapestPassItems)

        // Add enrolled items
        itemList.addAll(enrolledItems)

        //adding complete/enrolled courses
        if (showEnrolledCourses) {
            itemList.addAll(enrolledCourseItems)
        } else {
            itemList.addAll(completeCourseItems)
        }

        if (showSubjectTagCourses) {
            itemList.addAll(subjectTagItems)
        } else {
            itemList.addAll(subjectTagItemsCache)
        }

        if (response != null) {
            val classes = response.data.classes
            if (classes != null) {
                // Starts as a copy of all fetched courses. The branches below clear it and refill
                // it with the same courses.
                classesList = classes.toMutableList<Any>()

                // Three or fewer courses are all shown, and subjectTagCourses holds the same
                // courses with no view-more row.
                if (response.data.classes!!.size <= 3) {
                    itemList.addAll(classes)
                    subjectTagCourses.clear()
                    subjectTagCourses.addAll(classes)
                    classesList.clear()
                    classesList.addAll(classes)
                    setMoreCoursesAvailable(true)
                } else {
                    // Once the category section is expanded, every course is shown even when there
                    // are more than three.
                    if (showCategoryCourses) {
                        itemList.addAll(classes)
                        classesList.clear()
                        classesList.addAll(classes)
                        setMoreCoursesAvailable(true)
                    } else {
                        setMoreCoursesAvailable(true)
                        subjectTagCourses.clear()
                        // Otherwise only the first three are shown. For example, five courses give
                        // three course rows plus a view-more row in both itemList and
                        // subjectTagCourses, while classesList keeps all five.
                        for (course in 0..2) {
                            itemList.add(response.data.classes!![course])
                            subjectTagCourses.add(response.data.classes!![course])
                        }
                        subjectTagCourses.add(
                            ViewMoreItemViewType(
                                titleInt = 0, title = "",
                                checkFor = "subjectTagsCourses",
                                viewMoreVisible = false
                            )
                        )
                        itemList.add(
                            ViewMoreItemViewType(
                                titleInt = 0, title = "",
                                checkFor = "subjectTagsCourses",
                                viewMoreVisible = false
                            )
                        )
                    }
                }
            }
        }

        itemList.addAll(emptyItemList())
        itemList.addAll(categoryCountItems)

        return itemList
    }

    private fun getSubjectTags(): Single<GetSubjectTagsResponse> {
        return service.getSubjectTags()
    }

    /**
     * Puts a synthetic "all courses" entry with id "-1" and a string-resource label first, then a
     * network-sourced copy of each fetched category. Three fetched categories give four entries.
     */
    private fun addAllCategories(itemList: ArrayList<CategoryData>,
                                 categories: ArrayList<CategoryData>)
            : ArrayList<CategoryData> {
        itemList.add(
            CategoryData(
                categoryId = "-1",
                categoryName = "",
                count = 0,
                categoryNameInt = R.string.title_all_courses,
                source = CategoryData.SOURCE_APP_STRINGS
            )
        )

        for (it in categories) {
            itemList.add(
                CategoryData(
                    categoryId = it.categoryId,
                    categoryName = it.categoryName,
                    count = it.count,
                    categoryNameInt = null,
                    source = CategoryData.SOURCE_NETWORK
                )
            )
        }
        return itemList
    }

    private fun countEnrolledCourses(): Int {
        return enrolledItems.size
    }

    /**
     * Requests the class list from offset 0 with the given limit. The limit defaults to 0 through
     * fetchEnrolledCoursesItems.
     */
    private fun fetchEnrolledCourses(limit:Int): Single<AllClassesData> {
        return service.getAllClasses(
                skip = 0,
                limit= limit
        )
    }

    fun fetchEnrolledCoursesItems(limit:Int=0): Single<ArrayList<Any>> {
        return fetchEnrolledCourses(limit)
            .map { it.mapEnrolledCourses() }
    }

    /**
     * Converts the class response into rows. The total enrolled count saved to preferences is
     * counted before premium classes are filtered out. It is 0 when curTime or the enrolled list
     * is null.
     */
    private fun AllClassesData.mapEnrolledCourses(): ArrayList<Any> {
        var list = arrayListOf<Any>()
        if (data != null) {
            var enrolledClasses: ArrayList<EnrolledClassData>? = null
            var numOfEnrolledClasses = 0
            val currentTime = curTime
            val allEnrolledClasses = if (currentTime != null) data?.enrolledClasses else null
            if (currentTime != null && allEnrolledClasses != null) {
                numOfEnrolledClasses = allEnrolledClasses.size
                // applyLiveClassStatus changes the entries in place and returns the same list, so
                // the loop below reads the annotated entries through data.enrolledClasses.
                enrolledClasses = applyLiveClassStatus(allEnrolledClasses, currentTime)
            }
            AppPreferences.setTotalEnrolledClasses(numOfEnrolledClasses)
            if (enrolledClasses != null && enrolledClasses.size > 0) {
                val iterator = data?.enrolledClasses
                iterator?.let {
                   for(enrolledClass in it) {
                       // Skips a class only when isPremium is explicitly true, so a null or false
                       // value keeps it.
                       if(enrolledClass.classes.isPremium != null && enrolledClass.classes.isPremium != false)
                           continue
                       list.add(enrolledClass)
                   }
                }
                // The "my courses" title goes first only when at least one non-premium class
                // remains, so an all-premium list yields no rows.
                if (list.isNotEmpty()) {
                    val titleItem: TitleItem = EnrolledCoursesTitleItem()
                    titleItem.titleInt = R.string.my_courses
                    list.add(0, titleItem)
                }
            }
        } else {
            list = arrayListOf()
        }
        return list
    }

    /**
     * Rebuilds the tab from cached fields alone, with no network call. loadItems uses this once a
     * subject's courses are already cached.
     */
    private fun buildFirstPageItems(): List<Any> {
        val itemList = ArrayList<Any>()

        addPassNotice(itemList, studentsResponse, cheapestPassItems)

        // Add enrolled items
        itemList.addAll(enrolledItems)

        if (showEnrolledCourses) {
            itemList.addAll(enrolledCourseItems)
        } else {
            itemList.addAll(completeCourseItems)
        }
        if (showSubjectTagCourses)
            itemList.addAll(subjectTagItems)
        else
            itemList.addAll(subjectTagItemsCache)

        // Shows every course after the category section is expanded, and otherwise shows the
        // capped rows from buildDataList.
        if (showCategoryCourses) itemList.addAll(classesList)
        else {
            itemList.addAll(subjectTagCourses)
        }

        // The referral card appears only when its data is present, the student is a paid user and
        // the card id is non-null and non-empty. The whole response object is added as one row.
        if(referralCard?.data != null && AppPreferences.getIsStudentPaidUser()) {
            if(referralCard?.data?.card?.id != null && !referralCard?.data?.card?.id.equals(""))
                referralCard?.let { itemList.add(it) }
        }

        // Add only course categories
        itemList.addAll(emptyItemList())
        itemList.addAll(categoryCountItems)

        return itemList;
    }

    private fun fetchReferralCard(): Single<ReferralCardResponse> {
        // Requests the referral card for the "course" page, with empty values for the first two
        // arguments.
        return referralRepo.getReferralCardForPage("", "", "course")
    }

    private fun fetchUserPassDetails(): Single<UserPassDetailsData> {
        return StudentRepository().userPassDetailsSource
    }

    /**
     * Wraps the tag rows from buildSubjectTagItems. A null data field gives an empty list and
     * leaves firstSubjectTagId and the tag caches unchanged.
     */
    private fun fetchSubjectTags(): Single<ArrayList<Any>> {
        return getSubjectTags().map {
            val itemList = arrayListOf<Any>()
            if (it.data != null) {
                itemList.addAll(buildSubjectTagItems(it.data!!, it.curTime))
            }
            itemList
        }
    }

    /**
     * Adds the expiry notice row only when the response succeeded, the student has an active
     * global pass and the helper returns a notice with showExpiryNotice set. Missing data only
     * raises the flag and adds no row.
     */
    private fun addPassNotice(
        itemList: ArrayList<Any>,
        studentsResponse: UserPassDetailsData,
        cheapestPassItems: List<Any>
    ) {
        if (studentsResponse.success != true) {
            return
        }

        if (studentsResponse.data != null) {
            // Set expiry notice
            if (studentsResponse.data.hasActiveGlobalPass == true) {
                PassNoticeHelper.buildExpiryNotice(studentsResponse)?.let {
                    if (it.showExpiryNotice) {
                        itemList.add(it)
                        hasPassExpiryNotice = true
                    }
                }
            }
        } else {
            hasPassExpiryNotice = true;
        }
    }

    /**
     * Runs once all seven fetches in loadAllItems succeed. It stores their results as the cached
     * sections and sends the pass expiry to Intercom. It returns just the pass notice (if any)
     * followed by the enrolled rows.
     */
    private fun applyStudentData(
        student: UserPassDetailsData,
        cheapestPassItems: List<Any>,
        enrolledCoursesItems: ArrayList<Any>,
        popularCoursesItems: List<Any>,
        subjectTagsItems: ArrayList<Any>,
        categoryCountItems: ArrayList<Any>,
        referralCard: ReferralCardResponse?
    ): ArrayList<Any> {
        val itemList = arrayListOf<Any>()

        // Add enrolled items
        this.enrolledItems = enrolledCoursesItems

        //editing popularitems
        this.popularItems.clear()
        // popularItems now refers to the list that fetchSubjectTags produced, which is either the
        // capped tag rows or the full ones, depending on showSubjectTagCourses at the time.
        this.popularItems = subjectTagsItems

        // Add lower sections
        this.categoryCountItems = categoryCountItems

        this.studentsResponse = student

        //adding referralcard in repo
        this.referralCard = referralCard

        // Track user attributes to intercom
        student.trackUserAttributes()

        this.cheapestPassItems = cheapestPassItems

        // Build initial item list
        addPassNotice(itemList, student, cheapestPassItems)

        // Add enrolled items
        itemList.addAll(enrolledCoursesItems)

        return itemList
    }

    /**
     * Both course lists are rebuilt only when classes is non-empty; otherwise the previous
     * contents stay. enrolledCourseItems gets the title plus every course. completeCourseItems
     * gets the title, plus every course when there are three or fewer, or the first three courses
     * and a view-more row when there are more. For example, 5 courses give enrolledCourseItems 6 entries and
     * completeCourseItems 5 entries: the title, three courses and the view-more row.
     */
    private fun handleResponse(
        listResPopular: PopularCoursesResponse,
        allCompleteCourses: ArrayList<Any>
    ) {
        if (!listResPopular.data.classes.isNullOrEmpty()) {
            val completeClassCourses = annotateCourses(listResPopular.data.classes!!, listResPopular.curTime)
            var titleItem: TitleItem = PopularCoursesTitleItem()
            titleItem.titleInt = R.string.complete_preparation_courses
            allCompleteCourses.clear()
            allCompleteCourses.add(titleItem)
            allCompleteCourses.addAll(completeClassCourses)
            enrolledCourseItems.clear()
            completeCourseItems.clear()

            completeCourseItems.add(titleItem)
            // Copies the full list, so clearing allCompleteCourses later does not empty
            // enrolledCourseItems.
            enrolledCourseItems = allCompleteCourses.toMutableList()

            if (completeClassCourses.size > 3) {
                for (course in 0..2) {
                    completeCourseItems.add(completeClassCourses[course])
                }
                completeCourseItems.add(
                    ViewMoreItemViewType(
                        titleInt = 0, title = "",
                        checkFor = "completeCourses"
                    )
                )
            } else {
                completeCourseItems.addAll(completeClassCourses)
            }
        }
    }

    private fun extractCategories(response: CategoriesResponse): ArrayList<CategoryData> {
        return if (response.data != null && response.data!!.size > 0) {
            response.data!!
        } else {
            arrayListOf()
        }
    }

    /**
     * Builds the category screen rows. Unenrolled classes get a days-left value computed from
     * their last enrollment date against the server time. Enrolled classes get live-class status
     * under a "my courses" title. Then the unenrolled classes follow.
     */
    private fun CoursesCategoryResponse.buildCoursesCategoryItems(title: String?): ArrayList<Any> {
        val items = arrayListOf<Any>()

        //Setting days left for unenrolled classes if last enollment date present
        if (data.unenrolled != null && data.unenrolled!!.size > 0) {
            data.unenrolled!!.forEach {
                val daysLeft = DateFormatting.getDaysDiffCeil(
                    AppUtils.parseServerTime(it.course.classProperties.classType.lastEnrollmentDate),
                    AppUtils.parseServerTime(curTime)
                )
                it.course.classProperties.classType.daysLeftInt = R.string.pass_days_left
                it.course.classProperties.classType.daysLeftValue = daysLeft
            }
        }

        //Adding enrolled items
        if (data.enrolled != null && data.enrolled!!.size > 0) {
            val enrolledClasses = applyLiveClassStatus(data.enrolled!!, curTime)
            val enrolledTitleItem = TitleItem()
            enrolledTitleItem.titleInt = R.string.my_courses
            items.add(enrolledTitleItem)
            items.addAll(enrolledClasses)
        }

        //Adding YourTitle for unenrolled items
        if (!data.unenrolled.isNullOrEmpty()) {
            // The category-name heading is added only when an enrolled block came before it. For
            // example, 0 enrolled and 4 unenrolled give 4 rows, while 2 enrolled and 4 unenrolled
            // give 1+2+1+4 = 8.
            if(!items.isNullOrEmpty()){
                val titleItem = TitleItem()
                titleItem.title = title.orEmpty()
                items.add(titleItem)
            }
            items.addAll(data.unenrolled!!)
        }

        return items
    }

    /**
     * Changes each class in place. It sets a progress percentage, then a live-class label chosen
     * by the status string that LiveClassHelper returns for the server time, start time and
     * duration.
     */
    private fun applyLiveClassStatus(temp: ArrayList<EnrolledClassData>, curTime: String): ArrayList<EnrolledClassData> {
        for (data in temp) {
            val totalCount = data.progress.totalCount.toFloat()
            // Uses float division, so 3 of 8 gives 37.5, which rounds to 38. A totalCount of 0
            // gives NaN or Infinity, which Math.round turns into 0 or Int.MAX_VALUE.
            data.progressPercentage = Math.round(data.progress.count / totalCount * 100)

            val liveVideo = data.liveVideo.startTime
            val duration = data.liveVideo.duration
            val liveStatus = LiveClassHelper.getLiveStatus(getResources(), curTime, liveVideo, duration)

            when (liveStatus) {
                "live_class_expired" -> {
                    data.nextLiveClassStatus = "live_class_expired"
                }
                "live_now" -> {
                    data.nextLiveClassStatusInt = R.string.live_class_in_progress
                }
                "live_in_x_time" -> {
                    data.nextLiveClassStatus = ""
                    data.nextLiveClassTimeLeft = LiveClassHelper.getTimeDifference(data.liveVideo.startTime, curTime)
                }
                else -> {
                    data.nextLiveClassStatusValue = liveStatus
                    data.nextLiveClassStatusInt = R.string.next_live_class
                }
            }

        }
        return temp
    }

    /**
     * Tags with count 0 are removed first. The first remaining tag's subjectId becomes
     * firstSubjectTagId, which getDataUsingFirstSubjectTagId loads later; with no tag left it is
     * empty.
     */
    private fun buildSubjectTagItems(
        data: List<SubjectTag>,
        curTime: String?
    ): ArrayList<Any> {
        // Works on a mutable copy, so removing zero-count tags does not change the response's own
        // list.
        val popularCourses = data.toMutableList()
        var SubjectItem: MutableList<SubjectTag> = arrayListOf()
        //removed data item with count 0
        val iterator: MutableIterator<SubjectTag> = popularCourses.iterator()
        while (iterator.hasNext()) {
            val temp_item = iterator.next()
            if (temp_item.count == 0)
                iterator.remove()
        }

        firstSubjectTagId = popularCourses.firstOrNull()?.subjectId ?: ""

        val titleItem = PopularCoursesTitleItem()
        titleItem.titleInt = R.string.subject_mastery_courses
        subjectTagItems.clear()

        subjectTagItems.add(titleItem)
        // The full section keeps every remaining tag, while itemList below keeps at most six.
        subjectTagItems.add(SubjectTagsList(popularCourses as ArrayList<SubjectTag>))

        for (subjectTag in popularCourses) {
            if (SubjectItem.size < 6)
                SubjectItem.add(subjectTag)
        }

        val itemList = arrayListOf<Any>()
        itemList.add(titleItem)
        itemList.add(SubjectTagsList(SubjectItem as ArrayList<SubjectTag>))
        // The view-more row appears only when more than six tags remain, and it carries the tag
        // count minus five. For example, 9 tags show 6 chips with moreText 4.
        if(popularCourses.size > 6 ) {
            itemList.add(ViewMoreItemViewType(titleInt = 0, title = "", checkFor = "subjectTags", viewMoreVisible = true,moreText = (popularCourses.size) - 5))
        }
        // When the tag section is already expanded, the full list is returned and the capped cache
        // is left as it was.
        if (showSubjectTagCourses)
            return subjectTagItems
        else {
            subjectTagItemsCache = itemList
            return itemList
        }
    }

    /**
     * Sets a days-left value and the server time on each course in place, and returns them in
     * order in a new list. A null curTime keeps the course's existing curTime.
     */
    private fun annotateCourses(data: ArrayList<Course>, curTime: String?): ArrayList<Course> {
        val temp = ArrayList<Course>()
        for (it in data) {
            val daysLeft = DateFormatting.getDaysDiffCeil(
                AppUtils.parseServerTime(it.classProperties.classType.lastEnrollmentDate),
                AppUtils.parseServerTime(curTime)
            )
            it.classProperties.classType.daysLeftInt = R.string.pass_days_left
            it.classProperties.classType.daysLeftPopularCourseValue = daysLeft
            it.classProperties.classType.curTime = curTime ?: it.classProperties.classType.curTime
            temp.add(it)
        }

        return temp
    }

    /**
     * Sends the product type and pass expiry to Intercom only when Intercom is enabled. A missing
     * expiry is sent as an empty string.
     */
    private fun UserPassDetailsData.trackUserAttributes() {
        if (AnalyticsSetup.isIntercomEnabled()) {
            val expiry = data.passExpiry ?: ""
            val userAttributes = UserAttributes.Builder()
                .withCustomAttribute("productType", "pass")
                .withCustomAttribute("productExpiryDate", expiry)
                .build()
            Intercom.client().updateUser(userAttributes)
        }
    }



    /**
     * Records the id first, so getSubjectId2 reflects this request even while the fetch is
     * pending. The response then goes through buildDataList.
     */
    suspend fun getCoursesBySubjectId(id: String) : List<Any> {
        subjectId = id

        return withContext(ioDispatcher) {
            val coursesList: PopularCoursesResponse = async {
                service.getSubjectClasses(id)
            }.await()

            buildDataList(coursesList)
        }
    }

    /**
     * Fetches one category's courses with the request's flags and the fixed projection. The
     * request's category name becomes the heading above the unenrolled courses.
     */
    fun getCoursesByCategoryRequest(courseCategoryRequest: CourseCategoryRequest): Single<ArrayList<Any>> {
        return service.getCategoryCourses(
            categoryId = courseCategoryRequest.categoryId,
            segregateUnpurchased = courseCategoryRequest.segregateUnpurchased,
            addClassProgress = courseCategoryRequest.addClassProgress,
            addLiveVideo = courseCategoryRequest.addLiveVideo,
            projection = coursesQuery(),
            classType = courseCategoryRequest.classType
        )
            .map { it.buildCoursesCategoryItems(courseCategoryRequest.categoryName) }
    }

    fun loadCategories(): Single<ArrayList<CategoryData>> {
        val itemList = ArrayList<CategoryData>()
        return getCategories2().map {
            addAllCategories(itemList = itemList, categories = it)
        }
    }

    fun getSubjectId2() : String
    {
        return subjectId
    }

    /**
     * Loads the courses for the first non-empty subject tag found by fetchSubjectTags. When there
     * is none, it returns the cached sections with no network call.
     */
    suspend fun getDataUsingFirstSubjectTagId(): List<Any> {

        subjectId = firstSubjectTagId

        if (subjectId.isEmpty()) {
            return buildDataList(null)
        }

        return withContext(ioDispatcher) {
            val coursesList: PopularCoursesResponse = async {
                service.getSubjectClasses(firstSubjectTagId)
            }.await()

            buildDataList(coursesList)
        }
    }


    fun getMoreCoursesAvailable(): Boolean {
        return moreCoursesAvailable
    }

    /**
     * Expands the complete-preparation section for good, then builds the list with the full course
     * list in place of the capped one.
     */
    fun getEnrolledCoursesItems(): ArrayList<Any> {
        showEnrolledCourses = true
        val itemList = ArrayList<Any>()
        itemList.clear()

        addPassNotice(itemList, studentsResponse, cheapestPassItems)

        // Add enrolled items
        itemList.addAll(enrolledItems)

        itemList.addAll(enrolledCourseItems)

        if (showSubjectTagCourses)
            itemList.addAll(subjectTagItems)
        else
            itemList.addAll(popularItems)

        if (showCategoryCourses) itemList.addAll(classesList)
        else {
            itemList.addAll(subjectTagCourses)
        }

        itemList.addAll(categoryCountItems)

        return itemList
    }

    /**
     * Expands the category section for good, so later builds show every course in classesList.
     */
    fun getCategoryCourseList(): ArrayList<Any> {
        showCategoryCourses = true
        val itemList = ArrayList<Any>()
        itemList.clear()

        addPassNotice(itemList, studentsResponse, cheapestPassItems)

        // Add enrolled items
        itemList.addAll(enrolledItems)

        if (showEnrolledCourses)
            itemList.addAll(enrolledCourseItems)
        else
            itemList.addAll(completeCourseItems)

        if (showSubjectTagCourses)
            itemList.addAll(subjectTagItems)
        else
            itemList.addAll(popularItems)

        itemList.addAll(classesList)
        itemList.addAll(categoryCountItems)

        return itemList
    }

    /**
     * Expands the subject-tag section for good. From then on, buildSubjectTagItems returns the
     * full tag list and leaves subjectTagItemsCache alone.
     */
    fun getSubjectTagCourseList(): ArrayList<Any> {
        showSubjectTagCourses = true
        val itemList = ArrayList<Any>()
        itemList.clear()

        addPassNotice(itemList, studentsResponse, cheapestPassItems)

        // Add enrolled items
        itemList.addAll(enrolledItems)

        if (showEnrolledCourses)
            itemList.addAll(enrolledCourseItems)
        else
            itemList.addAll(completeCourseItems)

        itemList.addAll(subjectTagItems)

        if (showCategoryCourses) itemList.addAll(classesList)
        else {
            itemList.addAll(subjectTagCourses)
        }

        itemList.addAll(categoryCountItems)

        return itemList
    }

    fun emptyItemList(): ArrayList<Any> {
        val itemList = ArrayList<Any>()
        return itemList
    }

    fun getResources(): Resources {
        return resources
    }

    /**
     * Adds the enrolled rows and their title, then the shown course rows plus two, and subtracts
     * one when no pass notice was flagged. For example, 4 enrolled rows and 5 course rows with no
     * notice give 5 + 7 - 1 = 11.
     */
    fun getItemCount(): Int {
        var itemCount = countEnrolledCourses() + 1// +1 for title
        itemCount += countEnrolledItems() + 1//+ popular course
        if (!hasPassExpiryNotice) {
            itemCount--
        }
        return itemCount
    }

    /**
     * Runs the seven fetches in parallel on the IO scheduler and combines them once all succeed.
     * If any one fails, the combined Single fails too. The complete-preparation and subject-tag
     * fetches also update this repo's fields while mapping.
     */
    fun loadAllItems(): Single<ArrayList<Any>> {
        return Single.zip(
            fetchUserPassDetails().subscribeOn(Schedulers.io()),
            fetchCheapestValneTro()?.subscribeOn(Schedulers.io()),
            fetchEnrolledCoursesItems().subscribeOn(Schedulers.io()),
            fetchCompletePreparationItems().subscribeOn(Schedulers.io()),
            fetchSubjectTags().subscribeOn(Schedulers.io()),
            fetchCategoryCountItems().subscribeOn(Schedulers.io()),
            fetchReferralCard().subscribeOn(Schedulers.io())
        ) { student, cheapestValneTroItems, enrolledCoursesItems, popularCoursesItems,
            subjectTagsItems, categoryCountItems, referralCard ->
            applyStudentData(
                student = student,
                cheapestPassItems = cheapestValneTroItems,
                enrolledCoursesItems = enrolledCoursesItems,
                popularCoursesItems = popularCoursesItems,
                subjectTagsItems = subjectTagsItems,
                categoryCountItems = categoryCountItems,
                referralCard = referralCard
            )
        }
    }


    /**
     * The first call fetches the first subject tag's courses, and buildDataList then sets
     * moreCoursesAvailable. Later calls rebuild from the cache through buildFirstPageItems.
     */
    suspend fun loadItems(): List<Any> {

        if (getMoreCoursesAvailable()) {
            return buildFirstPageItems()
        } else {
            return getDataUsingFirstSubjectTagId()
        }
    }

    fun setMoreCoursesAvailable(moreCoursesAvailable: Boolean) {
        this.moreCoursesAvailable = moreCoursesAvailable
    }
}
