/*
 * Fetches a class overview from the products repository and maps the first class in the response
 * into a CourseDetailsModel for the course detail screen. The repository call runs on the IO
 * dispatcher, and the rest of the work builds plain values from that one response: a feature-count
 * map, an FAQ list, a banner list, language strings and purchase ids. For the banner, one video
 * promo with a non-empty item id is preferred, and image promos are the fallback. Any failure
 * other than cancellation ends as null.
 */
package app.course.detail

import com.dornerio.tbapp.models.passes.models.FaqItem
import com.dornerio.tbapp.repo.repositories.ProductsRepo
import coursepage.CourseDetailsModel
import coursepage.FacultyBannerList
import coursepage.FacultyPromotedMedia
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mitaro.FaqSection

/**
 * Fetches super-course overview data and returns it as a [CourseDetailsModel].
 */
class GetDalteViaOverviewUseCase(val productsRepo: ProductsRepo) {
    /**
     * Executes the super-course overview fetch and returns a CourseDetailsModel.
     * Returns null on any error.
     */
    suspend operator fun invoke(
        productId: String?,
        classId: String?,
        contentId: String?
    ): CourseDetailsModel? {
        // Any exception other than cancellation from the fetch or the mapping below yields null
        // instead of propagating, so callers cannot tell a network failure from an empty response.
        return try {
            // The suspending repository call is moved to Dispatchers.IO, and the mapping below
            // resumes in the caller's context once the call has returned.
            val dalteViaResponse = withContext(Dispatchers.IO) {
                productsRepo.getDalteViaOverview(productId, classId, contentId)
            }

            // A null response, null data or an empty classes list all return null before any
            // mapping is done.
            val productsDataModel = dalteViaResponse?.data?.classes
            if (productsDataModel.isNullOrEmpty()) return null

            // Only the first class is used and any further classes are ignored; the element itself
            // may be null, which is why every later access is null-safe.
            val items = productsDataModel[0]

            val couponId = items?.promoEntityLessonId
            // The goal subscription id is the id of the first purchaseInfo entry whose type is
            // exactly "goalSubs"; it stays null when there is no such entry.
            val goalSubId = items?.purchaseInfo?.find { it?.type == "goalSubs" }?.id

            // Build the class feature map
            val classFeaturesMap = mutableMapOf<String, String>()
            items?.classInfo?.classFeature?.features?.let { featureList ->
                for (item in featureList) {
                    // Null features are skipped; a later feature with the same type overwrites the
                    // earlier count in the map.
                    item ?: continue
                    // The "Video" type is stored under the key "Videos", so a feature {type
                    // "Video", count 12} becomes "Videos" -> "12", while other types keep their
                    // own name as the key.
                    if (item.type == "Video") {
                        classFeaturesMap["Videos"] = item.count.toString()
                    } else {
                        classFeaturesMap[item.type] = item.count.toString()
                    }
                }
            }

            // Build the FAQ list
            val faqModelList = ArrayList<FaqItem>()
            items?.classInfo?.faqs?.let { faqOuterList ->
                for (faqInnerList in faqOuterList) {
                    faqInnerList ?: continue
                    // Only the first question of each inner FAQ list is taken, and null or empty
                    // inner lists add nothing; every item starts with its expanded flag set to
                    // false.
                    val faq = faqInnerList.firstOrNull() ?: continue
                    faqModelList.add(FaqItem(faq.question, faq.answer, false))
                }
            }

            // Build the promoted media list with fallback for image type
            val facultyBannerList: List<FacultyPromotedMedia>? = items?.classInfo?.promotedMedia
                ?.let { mediaList ->
                    mediaList
                        .find { it.type.equals("video", ignoreCase = true) && !it.itemId.isNullOrEmpty() }
                        ?.let { videoPromo ->
                            listOf(
                                FacultyPromotedMedia(
                                    facultyId = videoPromo.facultyId,
                                    type = videoPromo.type,
                                    courseId = productId,
                                    videoId = videoPromo.itemId,
                                    promoEntityLessonId = couponId
                                )
                            )
                        }
                        ?: mediaList
                            .filter { it.type.contains("image") }
                            .map { image ->
                                FacultyPromotedMedia(
                                    facultyId = image.facultyId,
                                    image = image.imageUrl,
                                    type = image.type
                                )
                            }
                            .toMutableList()
                }

            // With tags present, the language is the title of the first tag, which may still be
            // null and is turned into "" below; with no tags it is "".
            val courseLangInfo = if (!items?.classProperties?.languagesTags.isNullOrEmpty()) {
                items?.classProperties?.languagesTags?.firstOrNull()?.title
            } else {
                ""
            }

            // A null productId becomes an empty courseId, and the FAQ section is null rather than
            // empty when no FAQ was collected.
            return CourseDetailsModel(
                courseId = productId ?: "",
                courseName = items?.titles ?: "",
                courseLanguage = courseLangInfo ?: "",
                materialLanguage = items?.classProperties?.materialLangInfo ?: "",
                classFeatures = classFeaturesMap,
                curriculumPdf = items?.classProperties?.curriculum?.url,
                facultyBannerList = FacultyBannerList(facultyBannerList),
                goalId = goalSubId,
                faqItemModel = if (faqModelList.isNotEmpty()) FaqSection(faqModelList) else null,
                promoEntityLessonId = couponId,
                coachingName = items?.coachingName,
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that the coroutine still stops when its scope is
            // cancelled, instead of being turned into a null result by the catch below.
            throw e
        } catch (e: Exception) {
            null
        }
    }

    /** The overview of one course for a goal, with the fields the projection names. */
    suspend fun fetchCourseOverview(courseId: String?, goalId: String?, projection: String?): CourseDetailsModel? =
        invoke(courseId, goalId, projection)
}
