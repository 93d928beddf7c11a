/*
 * Appends an FAQ section to a mixed list of overview items: a "FAQ's" title, then one
 * CourseFaqItem per entry in the product's class-info FAQs.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.course.overview.CourseFaqItem
import com.dornerio.tbapp.models.course.overview.CourseOverviewSectionTitle
import com.dornerio.tbapp.network.BaseRepo

open class CourseFaqRepo : BaseRepo() {
    fun addFaqItems(product: Product, items: ArrayList<Any>, isSkillCourse: Boolean) {
        if (product.classInfo.faqs != null) {
            val faqSectionTitle = CourseOverviewSectionTitle()
            faqSectionTitle.title = "FAQ's"
            items.add(faqSectionTitle)
            var count = 1
            for (faqs in product.classInfo.faqs) {
                val courseFaqItem = CourseFaqItem()
                courseFaqItem.faqs = faqs
                courseFaqItem.skillCourse = isSkillCourse
                courseFaqItem.screen = CourseFaqItem.SCREEN_SKILL_COURSE_INDIVIDUAL_ENTITY
                // Numbering starts at 1 in list order, so three entries get 1, 2 and 3. Each entry
                // needs at least one element because its first element takes the number.
                courseFaqItem.faqs[0].position = count++
                items.add(courseFaqItem)
            }
        }
    }
}
