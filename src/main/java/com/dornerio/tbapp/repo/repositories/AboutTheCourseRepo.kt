/*
 * Builds the ordered list of mixed item objects for an about-the-course screen from one course
 * fetch. getCourseDetails fetches the course on the IO dispatcher and hands the response to
 * buildCourseItems, which calls the add helpers in a fixed order, each appending to one shared
 * MutableList<Any>, so the append order is the display order. Helpers skip a section when its data
 * is missing, while the what-you-got and teachers titles are always added. getNextActivityData
 * separately reads the current activity for a class through a second API service.
 */
package com.dornerio.tbapp.repo.repositories

import app.network.api.ClassApi
import app.network.api.CourseProductService
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.Instructor
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.course.Testimonial
import com.dornerio.tbapp.models.course.aboutTheCourse.CourseDetails
import com.dornerio.tbapp.models.course.aboutTheCourse.WhatYouGotItem
import com.dornerio.tbapp.models.course.overview.CourseFaqItem
import com.dornerio.tbapp.models.velviRa.CourseDetailPointerItem
import com.dornerio.tbapp.models.velviRa.CourseStudentReviews
import com.dornerio.tbapp.models.velviRa.CourseWhatIsCoveredTitleItem
import com.dornerio.tbapp.models.selvoLia.skillCourses.SkillCoursesBanner
import com.dornerio.tbapp.models.viewType.TitleItem
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class AboutTheCourseRepo : BaseRepo() {

    init {
        CourseRequestBuilder()
    }

    private val courseService = retrofit.create(CourseProductService::class.java)

    private val activityService = retrofit.create(ClassApi::class.java)

    private fun addCertificateBanner(list: MutableList<Any>, response: CourseResponse) {
        // The banner uses only the first tests entry; it is added only when certiTests and
        // testsInfo exist, testsInfo is non-empty and that first entry has a non-empty
        // sampleCerti, which the !! below relies on.
        if (response.data.product.classProperties.certiTests != null && response.data.product.classProperties.certiTests.testsInfo != null && !response.data.product.classProperties.certiTests.testsInfo!!.isEmpty() &&
            !response.data.product.classProperties.certiTests.testsInfo!!.first().sampleCerti.isNullOrEmpty()
        ) {
            list.add(
                SkillCoursesBanner(
                    false,
                    response.data.product.classProperties.certiTests.testsInfo!!.first().sampleCerti!!,
                    null,
                    false,
                    false,
                    null
                )
            )
        }
    }

    private fun addCourseDetails(list: MutableList<Any>, product: Product) {
        // May be null when the product has no image features, in which case CourseDetails receives
        // null pointers.
        val mapItems = buildFeatureItems(product)
        list.add(
            CourseDetails(
                product.titles,
                product.shortDesc,
                mapItems
            )
        )
    }

    private fun addFaqs(product: Product, list: MutableList<Any>) {

        // A null faq list adds nothing, not even the title; otherwise the title is followed by one
        // CourseFaqItem per entry, in list order.
        val faqs = product.classInfo.faqs ?: return
        addTitle(R.string.faq, list)
        faqs.forEach {
            val courseFaqItem = CourseFaqItem()
            courseFaqItem.faqs = it
            list.add(courseFaqItem)
        }
    }

    private fun buildFeatureItems(product: Product): ArrayList<CourseDetailPointerItem>? {
        val pointers = product.classInfo.classImageFeature ?: return null
        // Null and empty feature lists both yield null rather than an empty list.
        if (pointers.size <= 0) return null
        val items = ArrayList<CourseDetailPointerItem>()
        for (feature in pointers) {
            // A title containing both "enrolled" and "+", such as "500+ enrolled", is shown with
            // the fixed label "Industry Experts"; every other title is kept as is.
            if (feature.title.contains("enrolled") && feature.title.contains("+")) {
                items.add(
                    CourseDetailPointerItem(
                        feature.image,
                        "Industry Experts"
                    )
                )
            } else
                items.add(
                    CourseDetailPointerItem(
                        feature.image,
                        feature.title
                    )
                )
        }
        return items
    }

    private fun addLearnSkills(list: MutableList<Any>, product: Product) {
        val skills = product.classInfo.marketingTags.learnSkill
        // The what-is-covered item, with its title resource, is added only when at least one skill
        // exists.
        if (skills.isNotEmpty()) {
            val learnSkillsList: List<String> = skills
            list.add(
                CourseWhatIsCoveredTitleItem(
                    R.string.skill_course_what_is_covered_title,
                    learnSkillsList
                )
            )
        }
    }

    private fun addTestimonials(list: MutableList<Any>, testimonials: List<Testimonial>?) {
        // Testimonials are copied into a new list so that null and empty input both end up as an
        // empty list, and the title and reviews item are then added together or not at all.
        val properTestimonials = ArrayList<Testimonial>()
        if (testimonials != null && !testimonials.isEmpty()) {
            for (testimonial in testimonials) {
                properTestimonials.add(testimonial)
            }
        }
        if (!properTestimonials.isEmpty()) {
            addTitle(R.string.skill_course_student_review_title, list)
            list.add(
                CourseStudentReviews(properTestimonials)
            )
        }
    }

    private fun addInstructors(list: MutableList<Any>, instructors: Map<String, Instructor>) {
        // Instructors are appended as separate items in the map's value iteration order, with no
        // heading of their own; the caller adds the title before this runs, even when the map is
        // empty.
        val instructorsList = ArrayList<Any>()
        for (instructor in instructors.values) {
            if (instructor != null) instructorsList.add(instructor)
        }
        list.addAll(instructorsList)
    }

    private fun addTitle(titleRes: Int, list: MutableList<Any>) {
        // Each heading is a TitleItem carrying a string resource id, not resolved text.
        val titleItem = TitleItem().also {
            it.titleInt = titleRes
        }
        list.add(titleItem)
    }

    private fun addWhatYouGot(list: MutableList<Any>) {
        list.add(WhatYouGotItem())
    }

    private fun buildCourseItems(response: CourseResponse): List<Any> {
        val items = ArrayList<Any>()
        addCourseDetails(items, response.data.product)

        // What you got
        addTitle(R.string.what_you_got, items)
        addWhatYouGot(items)

        // The certificate banner sits between the what-you-got item and the skills list; moving
        // this call moves it on screen.
        addCertificateBanner(items, response)

        // What is covered in course list
        addLearnSkills(items, response.data.product)

        // Meet your teachers
        addTitle(R.string.know_your_teachers, items)
        addInstructors(items, response.data.instructors)

        // Student reviews
        addTestimonials(items, response.data.product.classInfo.testimonials)

        // FAQS
        addFaqs(response.data.product, items)

        return items
    }

    /**
     * async followed at once by await runs the call on ioDispatcher and returns its result
     * directly.
     */
    suspend fun getNextActivityData(classId: String) = withContext(ioDispatcher) {
        val prevActivityData =
            async {
                activityService.getCurrentActivity(classId)
            }
        prevActivityData.await()
    }

    suspend fun getCourseDetails(
        classId: String,
        productId: String
    ) = withContext(ioDispatcher)
    {
        val courseFetchDeferred: Deferred<CourseResponse> =
            async {
                // Only classId is passed to the service, as courseId, with classFlag set to true.
                courseService.getCourse(courseId = classId,classFlag = true)
            }
        // Item building runs after the await, still inside the IO context.
        buildCourseItems(courseFetchDeferred.await())
    }


}
