/*
 * Builds the item lists for the screens shown after a payment: the confirmation content, the
 * referral card section and the referral terms. getTbPassExpiryDate fetches the student's pass
 * expiry and hands it to buildPostPaymentItems. That method picks string resources by course type
 * and flags, turns their placeholders into HTML and converts them to Spanned rows. getReferralData
 * first asks getReferralCardAndBranchData for a referral card. That method fetches the card once
 * to learn its discount, posts the deep-link parameters, and fetches the card again with the
 * returned link. Every list is typed List<Any>, so callers must dispatch on each element's class.
 */
package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import android.os.Build
import android.text.Html
import android.text.Spanned
import app.network.api.CourseProductService
import app.network.api.ReferralApi
import app.network.api.StudentService
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.events.EventGsonStudent
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentAnnimation
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentPassTitle
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentReferralPassTitle
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentReferralSelectTitle
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentReferralTermsAndConditions
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentScreenDetails
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentScreenSubText
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentSelectTitle
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentStartLearning
import com.dornerio.tbapp.models.referral.postEnrollmentInfo.RNERequiredParams
import com.dornerio.tbapp.models.referral.postEnrollmentInfo.RNERequiredParamsData
import com.dornerio.tbapp.models.referral.postEnrollmentInfo.response.RNEParamsResponse
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.referral.tnc.ReferralTnc
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.goalstate.AppPreferences

class PostPaymentScreenRepo(private val resources: Resources) : BaseRepo() {

    /**
     * Retrofit service used for the referral card fetches and for posting the deep-link
     * parameters.
     */
    private val referralService = getRetrofit().create(ReferralApi::class.java)
    /**
     * Used for both the student pass-expiry fetch and the terms-and-conditions sheet fetch.
     */
    private val eventService = getRetrofit().create(StudentService::class.java)
    /**
     * Only used by fetchCourseData to load the purchased course for the select-pass referral
     * title.
     */
    private val velviRaService = getRetrofit().create(CourseProductService::class.java)

    /**
     * Remote config source for the two referral title strings, which are rendered as HTML.
     */
    private val analytics = RemoteConfigManager.getInstance()

    /**
     * Runs the student fetch and item building on ioDispatcher and returns the screen rows
     * together with the pass expiry string. The first item in the list is always the payment
     * animation. The second value is the raw expiry from the student response, for the caller to
     * show or store. A failed network call propagates out of withContext to the caller.
     */
    @Suppress("LongParameterList")
    suspend fun getTbPassExpiryDate(
        courseId: String,
        courseName: String,
        isCourseProduct: Boolean,
        liveStartDate: String,
        productType: Int,
        passValidity: String,
        isSkillCourse: Boolean,
        isEnhancePreparation: Boolean,
    ): Pair<List<Any>, String?> {
        return withContext(ioDispatcher) {
            // The async is awaited at once, so the fetch is effectively sequential with the build
            // below.
            val studentResponse = async { fetchStudentData() }.await()
            val data = buildPostPaymentItems(
                studentResponse,
                courseId,
                courseName,
                isCourseProduct,
                liveStartDate,
                productType,
                passValidity,
                isSkillCourse,
                isEnhancePreparation,
            )
            data
        }
    }
    /**
     * Requests only the globalPassExpiry.expiry field through the projection from
     * getQueryFormatPassExpiry.
     */
    private suspend fun fetchStudentData(): EventGsonStudent {
        return eventService.getAsyncStudent(getQueryFormatPassExpiry())
    }
    @Suppress("LongParameterList")
    private fun buildPostPaymentItems(
        response: EventGsonStudent,
        courseId: String,
        courseName: String,
        isCourseProduct: Boolean,
        liveStartDate: String,
        type: Int,
        passValidity: String,
        isSkillCourse: Boolean,
        isEnhancePreparation: Boolean,
    ): Pair<List<Any>, String?> {

        val items = mutableListOf<Any>()
        // Read before branching, so the returned expiry is the same whatever branch builds the
        // rows.
        val date = response.data.globalPassExpiry.expiry

        // Course products get a course-specific layout keyed on type; anything else is treated as
        // a pass purchase.
        if (isCourseProduct) {
            items.add(PostPaymentAnnimation("Payment Successful"))
            items.add(
                PostPaymentSelectTitle(
                    courseName = courseName,
                    isSkillCourse = isSkillCourse,
                )
            )
            // type selects the layout: 1, -1, or any other value, which falls to else.
            when (type) {
                1 -> {
                    // Skill courses show video and certificate rows instead of a live-class start
                    // date.
                    if (isSkillCourse) {
                        items.add(
                            PostPaymentScreenDetails(
                                R.drawable.ic_play_video,
                                resources.getString(R.string.skill_course_statement_1)
                                    .replace("{b}", "\u003Cb\u003E")
                                    .replace("{/b}", "\u003C/b\u003E").toHtml(),
                            ),
                        )
                        items.add(
                            PostPaymentScreenDetails(
                                R.drawable.ic_certificate,
                                resources.getString(R.string.skill_course_statement_2)
                                    .replace("{b}", "\u003Cb\u003E")
                                    .replace("{/b}", "\u003C/b\u003E").toHtml(),
                            ),
                        )

                        // The validity row is dropped for an empty string or exactly "0 Day"; any
                        // other text, such as "3 Months", is wrapped in bold with the pass-name
                        // suffix and put into {date}.
                        if (passValidity.isNotEmpty() && passValidity != "0 Day")
                            items.add(
                                PostPaymentScreenDetails(
                                    R.drawable.ic_testbook_pass_orange,
                                    resources.getString(R.string.testbook_pass_validity)
                                        .replace(
                                            "{date}",
                                            "<b>$passValidity Studybox Pass</b>",
                                        ).toHtml(),
                                ),
                            )

                    } else {
                        // liveStartDate goes through DateFormatting.formatDate and replaces
                        // {date}, bolded, in the live-class resource.
                        items.add(
                            PostPaymentScreenDetails(
                                R.drawable.ic_play_video,
                                resources.getString(R.string.live_class_start_soon)
                                    .replace(
                                        "{date}",
                                        "<b>${
                                            DateFormatting.formatDate(liveStartDate)
                                        }</b>",
                                    )
                                    .toHtml(),
                            ),
                        )
                        // Live courses show either the enhance-preparation row or the
                        // personal-coach row, never both.
                        if (isEnhancePreparation) {
                            items.add(
                                PostPaymentScreenDetails(
                                    R.drawable.ic_students_orange,
                                    resources.getString(
                                        com.dornerio.tbapp.resource_module.R.string.enhance_preparation,
                                    )
                                        .replace("{b}", "\u003Cb\u003E")
                                        .replace("{/b}", "\u003C/b\u003E")
                                        .toHtml(),
                                ),
                            )
                        } else {
                            items.add(
                                PostPaymentScreenDetails(
                                    R.drawable.ic_students_orange,
                                    resources.getString(R.string.personal_coach)
                                        .replace("{b}", "\u003Cb\u003E")
                                        .replace("{/b}", "\u003C/b\u003E")
                                        .toHtml(),
                                ),
                            )
                        }
                        if (passValidity.isNotEmpty() && passValidity != "0 Day")
                            items.add(
                                PostPaymentScreenDetails(
                                    R.drawable.ic_testbook_pass_orange,
                                    resources.getString(R.string.testbook_pass_validity)
                                        .replace(
                                            "{date}",
                                            "<b>$passValidity Studybox Pass</b>",
                                        ).toHtml(),
                                ),
                            )
                    }
                    // Type 1 ends with a study-plan link row carrying courseId as its deeplink and
                    // isTop true.
                    items.add(PostPaymentScreenSubText(
                        text = resources.getString(R.string.study_plan),
                        img = R.drawable.ic_arrow_blue_rounded,
                        deeplink = courseId,
                        courseName = courseName,
                        isTop = true,
                    ))
                }

                -1 -> {
                    // Type -1 starts with the same start-learning row as the else branch.
                    items.add(
                        PostPaymentScreenDetails(
                            R.drawable.ic_play_video,
                            resources.getString(R.string.start_learning)
                                .replace("{b}", "\u003Cb\u003E")
                                .replace("{/b}", "\u003C/b\u003E").toHtml(),
                        ),
                    )

                    // Here the personal-coach-shortly text is the non-enhance case, and the
                    // pass-validity row can only appear with enhance preparation.
                    if (!isEnhancePreparation) {
                        items.add(
                            PostPaymentScreenDetails(
                                R.drawable.ic_students_orange,
                                resources.getString(R.string.personal_coach_shortly)
                                    .replace("{b}", "\u003Cb\u003E")
                                    .replace("{/b}", "\u003C/b\u003E")
                                    .toHtml(),
                            ),
                        )
                    } else {
                        items.add(
                            PostPaymentScreenDetails(
                                R.drawable.ic_students_orange,
                                resources.getString(R.string.enhance_preparation)
                                    .replace("{b}", "\u003Cb\u003E")
                                    .replace("{/b}", "\u003C/b\u003E")
                                    .toHtml(),
                            ),
                        )

                        if (passValidity.isNotEmpty() && passValidity != "0 Day")
                            items.add(
                                PostPaymentScreenDetails(
                                    R.drawable.ic_testbook_pass_orange,
                                    resources.getString(R.string.testbook_pass_validity)
                                        .replace(
                                            "{date}",
                                            "<b>$passValidity Studybox Pass</b>",
                                        ).toHtml(),
                                ),
                            )
                    }
                    // Type -1 ends with the start-learning CTA row, again isTop true.
                    items.add(PostPaymentScreenSubText(
                        text = resources.getString(R.string.start_learning_cta),
                        img = R.drawable.ic_arrow_blue_rounded,
                        deeplink = courseId,
                        courseName = courseName,
                        isTop = true,
                    ))
                }

                else -> {
                    // Any other type uses the same first row as -1, but the validity row below
                    // does not depend on isEnhancePreparation.
                    items.add(
                        PostPaymentScreenDetails(
                            R.drawable.ic_play_video,
                            resources.getString(R.string.start_learning)
                                .replace("{b}", "\u003Cb\u003E")
                                .replace("{/b}", "\u003C/b\u003E").toHtml(),
                        ),
                    )

                    // Same two-way choice as in type -1, with the condition written the other way
                    // round.
                    if (isEnhancePreparation) {
                        items.add(
                            PostPaymentScreenDetails(
                                R.drawable.ic_students_orange,
                                resources.getString(R.string.enhance_preparation)
                                    .replace("{b}", "\u003Cb\u003E")
                                    .replace("{/b}", "\u003C/b\u003E")
                                    .toHtml(),
                            ),
                        )
                    } else {
                        items.add(
                            PostPaymentScreenDetails(
                                R.drawable.ic_students_orange,
                                resources.getString(R.string.personal_coach_shortly)
                                    .replace("{b}", "\u003Cb\u003E")
                                    .replace("{/b}", "\u003C/b\u003E")
                                    .toHtml(),
                            ),
                        )
                    }

                    if (passValidity.isNotEmpty() && passValidity != "0 Day")
                        items.add(
                            PostPaymentScreenDetails(
                                R.drawable.ic_testbook_pass_orange,
                                resources.getString(R.string.testbook_pass_validity)
                                    .replace(
                                        "{date}",
                                        "<b>$passValidity Studybox Pass</b>",
                                    ).toHtml(),
                            ),
                        )
                    // Only this branch ends with a PostPaymentStartLearning item instead of a
                    // PostPaymentScreenSubText row.
                    items.add(PostPaymentStartLearning(courseName, courseId))
                }

            }
        } else {
            // Pass purchases get the pass title built from the expiry date instead of a course
            // title.
            items.add(PostPaymentAnnimation("Payment Successful"))
            val passDate = response.data.globalPassExpiry.expiry
            items.add(PostPaymentPassTitle(passDate))

            // The counts come from AppPreferences as they stand when the screen is built; their
            // toString output is inserted as is.
            val testCount = AppPreferences.getMockTestCount().toString()
            val courseCount = AppPreferences.getSelfPacedCount().toString()
            val examsCount = AppPreferences.getTargetCount().toString()

            // Each placeholder is replaced wherever it occurs; a placeholder missing from the
            // resource is skipped without error.
            val string = resources.getString(R.string.post_payment_pass_info)
                .replace("{testCount}", testCount)
                .replace("{courseCount}", courseCount)
                .replace("{examsCount}", examsCount)
            // The download and doubts rows below use their resources without any {b} conversion,
            // so only HTML already in the resource is rendered.
            items.add(PostPaymentScreenDetails(R.drawable.ic_pass, string.toHtml()))
            items.add(
                PostPaymentScreenDetails(
                    R.drawable.ic_video_blue,
                    resources.getString(R.string.select_download_text).toHtml(),
                ),
            )
            items.add(
                PostPaymentScreenDetails(
                    R.drawable.ic_msg_blue,
                    resources.getString(R.string.select_doubts_text).toHtml(),
                ),
            )
            // Same CTA text as type -1, but with isTop false and courseId passed positionally as
            // the deeplink.
            items.add(PostPaymentScreenSubText(
                resources.getString(R.string.start_learning_cta),
                R.drawable.ic_arrow_blue_rounded,
                courseId,
                courseName = courseName,
                isTop = false,
            ))
        }

        // date is the expiry read at the top, so it is returned for course products too.
        return Pair(items, date)
    }

    /**
     * Parses a string as HTML into a Spanned for the UI rows.
     */
    private fun String.toHtml(): Spanned {
        // API 24 and up takes a mode flag; older versions only have the single-argument overload.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(this)
        }

    }

    /**
     * Returns exactly two items: a title item holding the referral card, then a terms marker item.
     * The card is resolved first, which costs two card fetches and one deep-link post before any
     * title is built. A failure in any of those calls propagates out and no list is returned.
     */
    suspend fun getReferralData(
        isSelectPass: Boolean,
        courseId: String,
        courseSlugName: String,
        magicLink: String,
    ): List<Any> {
        val referralItems = mutableListOf<Any>()
        val referralImageModal = getReferralCardAndBranchData(
            isSelectPass,
            courseId,
            courseSlugName,
        )
        // Pass purchases use the remote-config pass title; select purchases also load the course
        // so the title item can show it.
        if (!isSelectPass) {
            val passTitle = analytics.getPostPaymentPassScreenTitle()
            referralItems.add(
                PostPaymentReferralPassTitle(
                    passTitle.toHtml(),
                    referralImageModal,
                ),
            )

        } else {
            // Runs only for select passes, so pass purchases make no course request.
            val courseResponse = fetchCourseData(courseId)
            val selectTitle =  analytics.getPostPaymentSelectScreenTitle()
            referralItems.add(
                PostPaymentReferralSelectTitle(
                    courseResponse,
                    selectTitle.toHtml(),
                    referralImageModal,
                ),
            )
        }
        // The literal text is only a marker for the terms row; the terms content itself comes from
        // getTermsAndCondition.
        referralItems.add(
            PostPaymentReferralTermsAndConditions(
                "TermsAndConditions",
            ),
        )
        return referralItems
    }

    /**
     * Posts the parameters from getRequiredParams to a fixed function endpoint. The returned
     * RNEParamsResponse carries the generated link in rneParamsResponseData.url.
     */
    suspend fun fetchBranchDeeplinkData(
        isSelectPass: Boolean,
        courseId: String,
        courseSlugName: String,
        discountPercent: String?,
    ): RNEParamsResponse {

        return referralService.postReferralData(
            "https://functions.studybox.example/branchDeeplink",
            getRequiredParams(isSelectPass, courseId, courseSlugName, discountPercent),
        )
    }

    /**
     * Loads the terms sheet on ioDispatcher and reduces it to its terms text values.
     */
    suspend fun getTermsAndCondition(): List<Any> {
        return withContext(ioDispatcher) {
            val termsAndCondition = async { fetchTnCData() }.await()
            getTnCText(termsAndCondition)
        }
    }

    /**
     * Keeps row.value only for rows whose type is exactly "Terms and Conditions", in sheet order.
     * Other rows are dropped, and a sheet with no matching rows gives an empty list.
     */
    private fun getTnCText(
        response: ReferralTnc,
    ): List<Any> {
        val returnVal = mutableListOf<Any>()
        response.rows.forEach { row ->
            when (row.type) {
                "Terms and Conditions" -> returnVal.add(row.value)
            }
        }
        return returnVal
    }

    /**
     * Needs two card fetches because the deep-link request uses the discount from the first card.
     * The second fetch then asks for the card again with that link. Both fetches use the same
     * product, an empty productGroup and the same refer type.
     */
    suspend fun getReferralCardAndBranchData(
        isSelectPass: Boolean,
        courseId: String,
        courseSlugName: String,
    ): ReferralCardResponse {

        // "selectInfo" for select passes and "tbPass" otherwise, sent as referType.
        val passType = getPassType(isSelectPass)
        val referralCardData = fetchReferralCardData(courseId, "", passType)

        // Null when the first response has no data or no card; it is still passed on to the
        // deep-link request.
        val discountPercent = referralCardData.data?.card?.discountPercent
        val branchResponse = fetchBranchDeeplinkData(
            isSelectPass,
            courseId,
            courseSlugName,
            discountPercent,
        )

        // The card is fetched again so that it carries the generated deep link
        val magiclink: String = branchResponse.rneParamsResponseData?.url ?: ""
        // When the deep-link response has no URL, magiclink is empty, so this call uses the same
        // arguments as the first fetch.
        val referralCardResponse = fetchReferralCardData(
            courseId,
            "",
            passType,
            magiclink,
        )
        return referralCardResponse

    }

    /**
     * Loads a referral card for one product. It sends the stored referral id from AppPreferences
     * as refCode and uses the projection from getQueryFormatReferralCard. magicLink defaults to
     * empty for the first, link-less fetch.
     */
    private suspend fun fetchReferralCardData(
        product: String,
        productGroup: String,
        referType: String,
        magicLink: String = "",
    ): ReferralCardResponse {
        // Runs on ioDispatcher; awaiting the async at once keeps the call sequential.
        return withContext(ioDispatcher) {
            async {
                referralService.getReferralCardComponent(
                    product = product,
                    productGroup = productGroup,
                    referType = referType,
                    refCode = AppPreferences.getMyReferralId(),
                    magicLink = magicLink,
                    query = getQueryFormatReferralCard(),
                )
            }.await()
        }
    }

    /**
     * Reads the terms from a fixed sheet endpoint with caching requested in the query string.
     */
    private suspend fun fetchTnCData(): ReferralTnc {
        return eventService.getReferralTnc(
            "https://functions.studybox.example/getSheetJSON?id=YOUR_SHEET_ID&gid=1063717217&cache=true",
        )
    }

    /**
     * Loads the course with the product-card projection; hasFetchedRC defaults to false and is
     * passed straight to the service.
     */
    private suspend fun fetchCourseData(courseId: String, hasFetchedRC: Boolean = false): CourseResponse {
        return withContext(ioDispatcher) {
            async {
                velviRaService.getCourse(
                    courseId = courseId,
                    query = getQueryFormatProductCard(),
                    hasFetchedRC = hasFetchedRC,
                )
            }.await()
        }
    }

    /**
     * Builds the deep-link request body. Select passes get a course path of course id, slug, name,
     * discount and refer code. Other passes get a pass path with discount, refer code, then name.
     * For example, with discount D, code C and name N, the pass path ends in /pass/D/C/N. The
     * channel and default URL are the same fixed values in both cases.
     */
    private fun getRequiredParams(
        isSelectPass: Boolean,
        courseId: String,
        courseSlugName: String,
        discountPercent: String?,
    ): RNERequiredParams {
        // The stored refer code, placed at the end of the select-pass path and after the discount
        // in the pass path.
        val todayState = AppPreferences.getReferCode()
        val name = AppPreferences.getName()
        // Built even for select passes, where it is not used.
        val testbookPassDeeplink =
            "studybox://app/refer-earn/pass/$discountPercent/$todayState/$name"
        // deeplinkPath is the only field that changes with isSelectPass.
        return RNERequiredParams(
            RNERequiredParamsData(
                channel = "ReferralSelectExplore",
                deeplinkPath = if (isSelectPass) "studybox://app/refer-earn/$courseId/$courseSlugName" +
                    "/$name/$discountPercent/$todayState" else testbookPassDeeplink,
                defaultUrl = "https://www.studybox.example/select/61b21a6a4763e8828c856fe0/slug",
            ),
        )
    }

    /**
     * Public so callers can build the same refer type sent to the card endpoint.
     */
    fun getPassType(isSelectPass: Boolean): String {
        return if (isSelectPass) "selectInfo"
        else "tbPass"
    }

    /**
     * JSON projection listing the card fields to request, each marked 1, including
     * discountPercent, which getReferralCardAndBranchData needs.
     */
    private fun getQueryFormatReferralCard(): String {
        return "{\"card\":{\"_id\":1,\"title\":1,\"subTitle\":1,\"heading\":1,\"descriptionThread\":1," +
            "\"shareInfo\":{\"image\":1,\"text\":1},\"referralInfo\":{\"title\":1,\"postPurchase\":1}" +
            ",\"discountPercent\":1}}"
    }

    /**
     * Requests only the expiry nested under globalPassExpiry, the single value
     * buildPostPaymentItems reads.
     */
    private fun getQueryFormatPassExpiry(): String {
        return "{\"globalPassExpiry\":{\"expiry\":1}}"
    }

    /**
     * Requests the purchase flag and the product id, titles and logo for the course in the
     * select-pass referral title.
     */
    private fun getQueryFormatProductCard(): String {
        return "{\"hasPurchased\":1,\"product\":{\"_id\":1,\"titles\":1,\"courseLogo\":1}}"
    }
}
