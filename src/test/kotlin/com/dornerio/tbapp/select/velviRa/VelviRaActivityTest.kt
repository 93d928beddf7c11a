package com.dornerio.tbapp.select.velviRa

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.View.MeasureSpec
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.aldero.FeaturesImagesDialog
import app.course.adapters.FeatureImageAdapter
import app.course.adapters.UnpurchasedItemsAdapter
import app.course.module.ModuleClickListener
import app.course.viewholders.RequestCallBackDialogFragment
import app.groups.ui.RequestCallSuccessDialog
import app.course.viewholders.FeatureImageViewHolder
import app.course.viewholders.KnowYourTeachersViewHolder
import com.dornerio.tbapp.models.course.Instructor
import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedLessonItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedLiveClassItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedModuleItemViewType
import com.dornerio.tbapp.models.velviRa.VideoInfo
import com.google.gson.Gson
import app.select.holders.ImageSupportViewHolder
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.notes.ZoomNotesActivity
import com.dornerio.tbapp.models.velviRa.VelviRaStartParams
import com.dornerio.tbapp.select.selectCourseCurriculum.activity.SelectCourseCurriculumActivity
import com.dornerio.tbapp.ui.R
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.TimeZone
import testjobs.allViews
import testjobs.idleUntil
import testjobs.rowTexts
import testjobs.requestsUntil
import testjobs.texts
import testjobs.startLocalServer
import testjobs.shownViewReading
import testjobs.tap

/** A course's selling page, opened from a course card: the server's course gives its name and price. */
@RunWith(RobolectricTestRunner::class)
class VelviRaActivityTest {
    private val server = MockWebServer()
    private val zone = TimeZone.getDefault()

    @After
    fun stop() {
        server.shutdown()
        TimeZone.setDefault(zone)
    }

    /** Opens the course page as a course card does (the starter, then the intent it started), the server answering with [product], [data], class [properties] (a [curriculum] among them), [subjects], the course's live [lessons], its [demo] curriculum, the student's [coupons] and a coupon check that prices the product [couponFor]. */
    private fun openCourse(product: String = "", data: String = "", properties: String = "", subjects: String = "",
                           curriculum: String = """"curriculum":{"url":"https://files/c1.pdf"},""", lessons: String = "", demo: String = """"sectionModule":[]""",
                           coupons: String = "", couponFor: String = "cp1",
                           start: (Activity) -> Unit = { VelviRaActivity.startCourse(it, "c1", fromScreen = "Home") }): VelviRaActivity {
        startLocalServer(server, linkedMapOf(
            "/api/v1/mclass-series/lessons" to """{"success":true,"curTime":"2026-01-01T00:00:00Z","data":{"lessons":[$lessons]}}""",
            "/api/v1/classes/request-callback?" to """{"success":true,"message":"ok"}""",
            "/api/v1/classes/request-callback/c1" to """{"success":true,"data":{"requested":[]}}""",
            "/api/v2.2/classes/c1/demo" to """{"success":true,"curTime":"2026-01-01T00:00:00Z","data":{$demo}}""",
            "/api/v2/class/c1/student/s1" to """{"success":true}""",
            "/api/v1/products/c1/scholarship" to """{"success":true}""",
            "/api/v1/common/data" to """{"success":true,"data":{"_id":"p1","count":150,"images":[],"type":"selection"}}""",
            "/api/v2.1/students/coupon" to """{"success":true,"couponCode":"SAVE10","data":{"couponData":[{"id":"$couponFor","cost":3599,"oldCost":4999}]}}""",
            "/api/v2/student-coupons" to """{"success":true,"data":{"coupons":[$coupons]}}""",
            "/api/v2/products/c1/subjects" to """{"success":true,"data":{"subjects":[$subjects]}}""",
            "/api/v2_1/products/c1" to """{"success":true,"curTime":"2026-01-01T00:00:00Z","data":{"hasPurchased":false,$data
               "product":{"_id":"c1","titles":"Algebra Course","cost":3999,"oldCost":4999,"isFree":false,"quantity":100,"numPurchased":10,"costUpfront":true,$product
               "classProperties":{$properties$curriculum"classType":{"type":"Live","classFrom":"2026-02-01T00:00:00Z","classTill":"2026-05-01T00:00:00Z"}}}}}"""))
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        start(home)
        return Robolectric.buildActivity(VelviRaActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    @Test
    fun aCoursePageShowsTheCoursesNameAndPrice() {
        val activity = openCourse()
        val page = activity.fragment
        fun text(id: Int) = page.view?.findViewById<TextView>(id)?.text?.toString().orEmpty()
        idleUntil { text(R.id.toolbar_title_tv).isNotEmpty() && text(R.id.new_cost_tv).isNotEmpty() }

        assertEquals("Algebra Course", text(R.id.toolbar_title_tv))
        assertEquals(listOf("₹3999", "₹ 4999", "20% OFF"), listOf(text(R.id.new_cost_tv), text(R.id.old_cost_tv), text(R.id.percent_of_tv)))
    }

    /** The page's rows come from the course reply: its duration, feature counts, mentor and pass rows, brochure, feature images (a tapped one opens them full size), the heading of its live lessons, teachers and FAQs. */
    @Test
    fun aCoursePageShowsTheSectionsOfTheCourse() {
        val activity = openCourse(
            product = """"featureImages":[{"image":"https://img/f1.png"}],
               "classInfo":{"classFeature":{"features":[{"type":"Live Class","count":40}]},"faqs":[[{"ques":"Is it live?","ans":"Yes"}]]},""",
            data = """"instructors":{"t1":{"_id":"t1","name":"Asha Rao","shortBio":"Maths teacher"}},""",
            lessons = """{"_id":"l1","mcSeriesId":"ms1","mcSeriesName":"Algebra Live","properties":{"name":"Ratios","availFrom":"2026-01-01T00:00:00Z",
               "availTill":"2026-01-02T00:00:00Z","startTime":"2026-01-01T12:00:00Z","endTime":"2026-01-01T13:00:00Z"}}""")
        val rows = activity.fragment.requireView().findViewById<RecyclerView>(R.id.course_selling_rv)
        idleUntil { (rows.adapter?.itemCount ?: 0) > 0 }
        // Scrolled through: the list laid out tall enough for every row (the teachers' own list too).
        rows.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 20000)

        val shown = listOf("89 days of live classes", "40+", "Live Classes", "Get a personal mentor for your preparation", "Includes pass",
            "Download brochure", "Features", "Free", "Live classes", "View all", "Syllabus course selling", "Teachers", "Maths teacher", "Asha Rao", "FAQ's", "Is it live?", "Yes")
        assertEquals(shown, texts(rows).filter { it in shown })

        // A tapped feature image opens the feature images full size, at that image.
        allViews(rows).filterIsInstance<RecyclerView>().single { it.adapter is FeatureImageAdapter }.getChildAt(0).performClick()
        idleUntil { activity.fragment.childFragmentManager.findFragmentByTag("featureDialog")?.view != null }
        val images = activity.fragment.childFragmentManager.findFragmentByTag("featureDialog") as FeaturesImagesDialog
        val pages = images.binding.viewPager.getChildAt(0) as RecyclerView
        pages.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        pages.layout(0, 0, 1080, 1920)
        assertEquals(listOf(FeatureImageViewHolder::class.java), (0 until pages.childCount).map { pages.getChildViewHolder(pages.getChildAt(it)).javaClass })
        assertEquals("1/ 1", images.binding.pageCounter.text.toString())
    }
    /** A skill course's page binds its own rows: short description, highlights, sample certificate, projects, placement support, EMI pricing, reviews and the course timeline, whose tap zooms it. */
    @Test
    fun aSkillCoursePageShowsItsRows() {
        val image = """"image":{"bannerApp":"https://img/b.png"}"""
        val activity = openCourse(product = """"skillCourse":true,"shortDesc":"Learn data science","isEmiAvailable":true,
               "emis":[{"emiId":"e1","totalAmount":4200,"frequency":30,"emiPaymentStructures":[{"installmentNo":1,"amount":2100},{"installmentNo":2,"amount":2100}]}],
               "classInfo":{"courseTimelineImage":"https://img/timeline.png","placementSupportPDF":"https://files/guide.pdf","placementSupportData":[{"name":"Mock interviews"}],
               "keyHighlights":{"details":[{"name":"Live projects",$image}]},
               "projectsTaught":{"title":"Projects","details":[{"name":"Sales forecast",$image}]},
               "technologiesTaught":{"title":"Tools","details":[{"name":"Python",$image}]},
               "programFeatures":{"title":"Program features","details":[{"name":"Mentor calls",$image}]},
               "certificateList":[{"certificateBanner":{"app":"https://img/c.png"},"details":["Industry certificate"]}],
               "testimonials":[{"name":"Ravi","review":"Great course","rating":5}]},""",
            properties = """"certiTests":{"testsInfo":[{"sampleCerti":"https://img/sample.png"}]},""",
            subjects = """{"id":"sub1","name":"Statistics","count":{"Video":3}}""", curriculum = "")
        val rows = activity.fragment.requireView().findViewById<RecyclerView>(R.id.course_selling_rv)
        idleUntil { (rows.adapter?.itemCount ?: 0) > 0 }
        rows.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 20000)

        val shown = listOf("Learn data science", "Live projects", "Program features", "Mentor calls", "Tools", "Python",
            "Mock interviews", "Industry certificate", "Projects", "Sales forecast", "₹ 3999/-", "Ravi", "Great course")
        assertEquals(shown, texts(rows).filter { it in shown })

        // The course timeline row shows its image, and a tap zooms it.
        val timeline = (0 until rows.childCount).map { rows.getChildViewHolder(rows.getChildAt(it)) }.filterIsInstance<ImageSupportViewHolder>().single()
        timeline.binding.image.performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null } // (the tap goes through the select module's channel)
        val zoom = shadowOf(activity).nextStartedActivity
        assertEquals(listOf(ZoomNotesActivity::class.java.name, "https://img/timeline.png"), listOf(zoom.component?.className, zoom.getStringExtra("img_path")))
    }

    /** A course with demo modules lists them on its page: a live class's card and a lesson's card each show the title, the day and the time. */
    @Test
    fun aCoursePageListsItsDemoModules() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        val activity = openCourse(product = """"isDemoModuleAvail":true,""", demo = """"sectionModule":[
               {"_id":"m1","type":"Live Class","name":"Ratios live","startTime":"2026-01-05T12:30:00Z","availableFrom":"2025-12-30T00:00:00Z","isDemoClass":true},
               {"_id":"m2","type":"Lesson","name":"Fractions lesson","availableFrom":"2025-12-30T09:15:00Z","startTime":"2025-12-30T09:15:00Z","endTime":"2026-01-10T00:00:00Z","isDemoClass":true}],
               "entities":{"m1":{"_id":"e1","name":"Ratios live","stage":"published","qCount":0},"m2":{"_id":"e2","name":"Fractions lesson","stage":"published","qCount":0}}""")
        val rows = activity.fragment.requireView().findViewById<RecyclerView>(R.id.course_selling_rv)
        idleUntil { (rows.adapter?.itemCount ?: 0) > 0 && demoList(rows) != null }

        val shown = listOf("Ratios live", "05 Jan", "12:30 PM", "30 Dec", "09:15 AM", "Fractions lesson")
        assertEquals(shown, rowTexts(demoList(rows)!!).filter { it in shown })
        // Above them, the free demo title row shows its title.
        assertTrue(texts(rows).toString(), "FREE DEMO" in texts(rows))
    }

    /** The demo list's card that showed a live [module] scrolls to one that is over: its live tag ([text], [icon], [background]) reads as a new card's for that module. */
    private fun demoCardLosesTheLiveTag(module: () -> UnpurchasedModuleItemViewType, text: Int, icon: Int, background: Int) {
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        val demo = UnpurchasedItemsAdapter(page, object : ModuleClickListener {
            override fun onRetry() {}
            override fun onModuleClick(bundle: UnpurchasedCourseModuleListBundle) {}
            override fun onDownloadClick(bundle: UnpurchasedCourseModuleListBundle) {}
        })
        demo.submitList(listOf(true, false).map { live -> module().apply {
            date = "10 Jan | 10:00 AM"; startTime = "2027-01-10T10:00:00Z"; curTime = "2027-01-10T10:30:00Z"
            endTime = if (live) "2027-01-10T11:00:00Z" else "2027-01-10T10:15:00Z" } })
        fun tag(card: RecyclerView.ViewHolder) = with(card.itemView) { listOf(findViewById<TextView>(text).text.toString(), findViewById<TextView>(text).currentTextColor,
            findViewById<ImageView>(icon).drawable?.let { shadowOf(it).createdFromResId }, findViewById<View>(background).background?.let { shadowOf(it).createdFromResId }) }
        val card = demo.onCreateViewHolder(FrameLayout(page), demo.getItemViewType(0)).also { demo.onBindViewHolder(it, 0) }
        val live = tag(card)
        demo.onBindViewHolder(card, 1)
        val newCard = demo.onCreateViewHolder(FrameLayout(page), demo.getItemViewType(1)).also { demo.onBindViewHolder(it, 1) }
        assertNotEquals(live, tag(newCard))
        assertEquals(tag(newCard), tag(card))
    }

    @Test
    fun aDemoLiveClassCardReusedForAClassThatIsOverLosesTheLiveTag() = demoCardLosesTheLiveTag(::UnpurchasedLiveClassItemViewType,
        com.dornerio.tbapp.R.id.liveClassText, com.dornerio.tbapp.R.id.liveClassIcon, com.dornerio.tbapp.R.id.liveClassTagLayout)

    @Test
    fun aDemoLessonCardReusedForALessonThatIsOverLosesTheLiveTag() = demoCardLosesTheLiveTag(::UnpurchasedLessonItemViewType,
        com.dornerio.tbapp.R.id.detailText, com.dornerio.tbapp.R.id.rightIcon, com.dornerio.tbapp.R.id.footerLayout)

    /** A course with a selections list shows its selection proof card: the title and the number of students selected. */
    @Test
    fun aCoursePageShowsItsSelectionProof() {
        val activity = openCourse(properties = """"selectionProof":{"url":"https://files/selections.pdf","name":"Selections"},""")
        val rows = activity.fragment.requireView().findViewById<RecyclerView>(R.id.course_selling_rv)
        idleUntil { (rows.adapter?.itemCount ?: 0) > 0 }
        rows.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 20000)

        val shown = setOf("View our selections list", "150+")
        assertEquals(shown, texts(rows).filter { it in shown }.toSet())
    }

    /** A course with subjects lists them under its syllabus, followed by the row that opens its full curriculum. */
    @Test
    fun aCoursesSubjectsEndWithItsFullCurriculumRow() {
        val activity = openCourse(subjects = """{"id":"sub1","name":"Statistics","count":{"Video":3}}""")
        val rows = activity.fragment.requireView().findViewById<RecyclerView>(R.id.course_selling_rv)
        idleUntil { (rows.adapter?.itemCount ?: 0) > 0 }
        rows.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 20000)

        val shown = listOf("Statistics", "View full curriculum")
        assertEquals(shown, texts(rows).filter { it in shown })
    }

    /** A course opened with a coupon (as a scholarship reward opens it) applies the coupon to the course: the check names the course as the coupon's item. */
    @Test
    fun aCourseOpenedWithACouponAppliesItToTheCourse() {
        openCourse(start = { VelviRaActivity.start(it, VelviRaStartParams("c1", false, "SAVE10")) })
        fun isCoupon(r: okhttp3.mockwebserver.RecordedRequest) = r.path!!.startsWith("/api/v2.1/students/coupon?")
        val check = requestsUntil(server) { it.any(::isCoupon) }.single(::isCoupon)
        assertEquals(listOf("SAVE10", "course", "course", "c1"),
            listOf("coupon", "for", "itemType", "itemId").map { check.requestUrl!!.queryParameter(it) })
    }

    /** A coupon on the page, claimed: the row reads claimed once the server accepts the coupon for the course, not before, and stays so as the page redraws its rows. */
    @Test
    fun aClaimedCouponReadsClaimedOnceTheServerAcceptsIt() {
        val activity = openCourse(coupons = """{"_id":"k1","code":"SAVE10","shortDesc":"Save on this course","longDesc":"Ten percent off"}""", couponFor = "c1")
        val rows = activity.fragment.requireView().findViewById<RecyclerView>(R.id.course_selling_rv)
        fun claim(): TextView? {
            rows.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY))
            rows.layout(0, 0, 1080, 20000)
            return allViews(rows).filterIsInstance<TextView>().firstOrNull { it.id == com.dornerio.tbapp.select.R.id.claim_tv }
        }
        idleUntil { claim() != null }

        claim()!!.performClick()
        assertEquals("Claim coupon", claim()!!.text.toString())
        idleUntil { claim()?.text?.toString() == "Coupon claimed" }
        assertEquals("Coupon claimed", claim()!!.text.toString())
    }

    /** The teachers' row bound again with other teachers shows those teachers. */
    @Test
    fun theTeachersRowBoundAgainShowsTheNewTeachers() {
        val activity = openCourse(data = """"instructors":{"t1":{"_id":"t1","name":"Asha Rao","videoInfo":[{"name":"Meet Asha"}]}},""")
        val rows = activity.fragment.requireView().findViewById<RecyclerView>(R.id.course_selling_rv)
        fun teachers(): List<String> {
            rows.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY))
            rows.layout(0, 0, 1080, 20000)
            return texts(rows).filter { it.startsWith("By- ") }
        }
        idleUntil { teachers().isNotEmpty() }
        val row = (0 until rows.childCount).map { rows.getChildViewHolder(rows.getChildAt(it)) }.filterIsInstance<KnowYourTeachersViewHolder>().single()

        row.bind(arrayListOf(Instructor(id = "t2", name = "Ravi Kumar", videoInfo = listOf(Gson().fromJson("""{"name":"Meet Ravi"}""", VideoInfo::class.java)))))
        idleUntil { teachers() == listOf("By- Ravi Kumar") }
        assertEquals(listOf("By- Ravi Kumar"), teachers())
    }

    /** A course with an intro video: its player opens in the page's header. */
    @Test
    fun aCoursesIntroVideoOpensInThePagesHeader() {
        val activity = openCourse(product = """"promoEntityLessonId":"l9","classInfo":{"introVideoEntityId":"v9"},""")
        fun player() = activity.supportFragmentManager.findFragmentByTag("exo_player_fragment")
        idleUntil { player()?.view != null }
        assertEquals(com.dornerio.video_module.R.id.exo_player_FCV, (player()!!.requireView().parent as View).id)
    }

    @Test
    fun aCourseLinkOpenedAfterADemoModuleLinkOpensOnlyTheCoursePage() {
        fun modulesOpened(from: Activity) = generateSequence { shadowOf(from).nextStartedActivity }
            .count { it.component?.className == SelectCourseCurriculumActivity::class.java.name }
        // A link to a course's demo module opens the course page and the module.
        val first = openCourse(start = { VelviRaActivity.startCourseFromModule(it, "c1", true, false, "m1", "Video", "Home") })
        assertEquals(1, modulesOpened(first))

        // Then a browser link to the course: the course page opens, and no module with it.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://site.example/select/c1/course")).setClass(first, VelviRaActivity::class.java)
        val second = Robolectric.buildActivity(VelviRaActivity::class.java, link).setup().get()
        assertEquals(0, modulesOpened(second))
    }

    /** The page's demo modules list, once the page's rows are laid out. */
    private fun demoList(rows: RecyclerView): RecyclerView? {
        rows.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 20000)
        return allViews(rows).filterIsInstance<RecyclerView>().firstOrNull { ((it.adapter as? UnpurchasedItemsAdapter)?.itemCount ?: 0) > 0 }
    }

    /** A student with no verified number taps the brochure: the call-back sheet takes a number, and its request posts it with the course, then gives way to the success dialog. */
    @Test
    @Config(qualifiers = "h900dp") // a phone's height: the page's price bar and tabs stand above its rows
    fun aBrochureTapOffersACallBackThatPostsTheNumber() {
        val activity = openCourse()
        val page = activity.fragment
        val rows = page.requireView().findViewById<RecyclerView>(R.id.course_selling_rv)
        idleUntil { (rows.adapter?.itemCount ?: 0) > 0 }
        // Scrolled to the brochure's row, as the student scrolls the page.
        idleUntil { (0 until rows.adapter!!.itemCount).any { rows.scrollToPosition(it); shadowOf(activity.mainLooper).idle(); shownViewReading("Download brochure") != null } }
        shadowOf(activity.mainLooper).idleFor(java.time.Duration.ofSeconds(1)) // the tap guard counts from the clock's start
        tap("Download brochure")
        fun sheet() = page.childFragmentManager.findFragmentByTag("RequestACallBack2DialogFragment") as RequestCallBackDialogFragment?
        idleUntil { sheet()?.view != null }

        val sheetView = sheet()!!.requireView()
        sheetView.findViewById<EditText>(com.dornerio.tbapp.select.R.id.mobile_number_et).setText("9876543210")
        sheetView.findViewById<View>(com.dornerio.tbapp.select.R.id.request_a_call_button).performClick()
        fun isCallback(r: okhttp3.mockwebserver.RecordedRequest) = r.method == "POST" && r.path!!.startsWith("/api/v1/classes/request-callback?")
        val post = requestsUntil(server) { it.any(::isCallback) }.single(::isCallback)
        assertEquals("""{"mobile":"9876543210","classId":"c1"}""", post.body.readUtf8())
        fun success() = page.childFragmentManager.findFragmentByTag("RequestACallSuccessDialogFragment") as RequestCallSuccessDialog?
        idleUntil { sheet() == null && success()?.view != null }
        assertEquals("Our expert will contact you soon. Meanwhile, explore the Algebra Course course.",
            success()!!.requireView().findViewById<TextView>(com.dornerio.tbapp.select.R.id.sub_heading_tv).text.toString())
    }

    /** A doubt row offers the call-back sheet with no curriculum: the sheet still takes a number, posts it and gives way to the success dialog. */
    @Test
    fun aCallBackSheetWithoutACurriculumPostsTheNumber() {
        val activity = openCourse()
        val page = activity.fragment
        // As the enroll dialog's doubt row opens it (DoubtViewHolder), its doubt naming no curriculum.
        RequestCallBackDialogFragment.newInstance(courseId = "c1", courseName = "Algebra Course")
            .show(page.childFragmentManager, "RequestACallBack2DialogFragment")
        fun sheet() = page.childFragmentManager.findFragmentByTag("RequestACallBack2DialogFragment") as RequestCallBackDialogFragment?
        idleUntil { sheet()?.view != null }

        val sheetView = sheet()!!.requireView()
        sheetView.findViewById<EditText>(com.dornerio.tbapp.select.R.id.mobile_number_et).setText("9876543210")
        sheetView.findViewById<View>(com.dornerio.tbapp.select.R.id.request_a_call_button).performClick()
        fun isCallback(r: okhttp3.mockwebserver.RecordedRequest) = r.method == "POST" && r.path!!.startsWith("/api/v1/classes/request-callback?")
        requestsUntil(server) { it.any(::isCallback) }
        fun success() = page.childFragmentManager.findFragmentByTag("RequestACallSuccessDialogFragment") as RequestCallSuccessDialog?
        idleUntil { sheet() == null && success()?.view != null }
        assertEquals("Our expert will contact you soon. Meanwhile, explore the Algebra Course course.",
            success()!!.requireView().findViewById<TextView>(com.dornerio.tbapp.select.R.id.sub_heading_tv).text.toString())
    }
}
