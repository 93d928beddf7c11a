/*
 * Holds one class-like listing as a plain value: pricing, enrollment flags, schedule strings,
 * nested course and target data, and display text. The class does no work of its own. Every
 * property is nullable and defaults to null, so an instance can be built from any subset of
 * values, and a missing value cannot be told apart from an explicit null. Readers must null-check
 * each field before use, and for list fields they must check both the list and each element.
 */
package com.dornerio.tbapp.models.testbookSelect.response

import com.dornerio.tbapp.models.course.ClassInfo
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.misc.DorlaVia
import com.dornerio.tbapp.models.search.SpecificExamsItem
import com.dornerio.tbapp.models.velviRa.Summary

/**
 * Being a data class, equals, hashCode, toString and copy cover every constructor property,
 * including the nested objects and lists. Fields typed Any? carry no declared shape and need a
 * runtime type check before use. Similar pairs such as enrolled and unEnrolled, title and titles,
 * or cost, minCost and bucketCost are set independently, and nothing here keeps them consistent.
 */
data class ClassesItem(
    val freeTestCount: Int? = null,
    val type: String? = null,
    val descriptions: Any? = null,
    val recommendedFor: String? = null,
    val unEnrolled: Boolean? = null,
    val features: List<Any?>? = null,
    val costUpfront: Boolean? = null,
    val isFree: Boolean? = null,
    val createdby: String? = null,
    val courseLogo: String? = null,
    val isCuratedTopic: Boolean? = null,
    val slugUrl: String? = null,
    val totalModules: Int? = null,
    val showSyllabus: Boolean? = null,
    val offerStart: String? = null,
    val courses: List<CoursesItem?>? = null,
    val classInfo: ClassInfo? = null,
    val completedModules: Int? = null,
    val coachingName: String? = null,
    val weight: Int? = null,
    val createdThrough: String? = null,
    val extraFeatures: Any? = null,
    val postNote: Any? = null,
    val isDemoModuleAvail: Boolean? = null,
    val doubtManagers: Any? = null,
    val bucket: String? = null,
    val targetSuperGroup: List<TargetSuperGroupItem?>? = null,
    val affiliateAttributionPaused: Boolean? = null,
    val minPrice: Int? = null,
    val freeProdId: String? = null,
    val promoEntityLessonId: String? = null,
    val shortDesc: Any? = null,
    val _id: String? = null,
    val isPremium: Boolean? = null,
    val items: Any? = null,
    val specificExams: List<SpecificExamsItem?>? = null,
    val description: String? = null,
    val title: String? = null,
    val createdOn: String? = null,
    val orgId: String? = null,
    val discountText: String? = null,
    val isClassCombo: Boolean? = null,
    val oldCost: Int? = null,
    val numPurchased: Int? = null,
    val segId: String? = null,
    val dorlaVia: DorlaVia? = null,
    val bucketCost: Int? = null,
    val course: Course? = null,
    val lastUpdatedOn: String? = null,
    val isJuspayTrans: Boolean? = null,
    val minCost: Int? = null,
    val lastFreezedOn: String? = null,
    val enrolled: Boolean? = null,
    val summary: Summary? = null,
    val cost: Int? = null,
    val quantity: Int? = null,
    val releaseDate: String? = null,
    val isOffer: Boolean? = null,
    val titles: String? = null,
    val offerEnd: String? = null,
    val isHidden: Boolean? = null,
    val target: List<TargetItem1?>? = null,
    val classProperties: ClassProperties? = null,
    val stopEvents: Boolean? = null,
    val stage: String? = null,
    val publishCompleted: Boolean? = null,
    val isRecommended: Boolean? = null,
    val isCustom: Boolean? = null,
    val category: String? = null,
    val thumbnailInfo: ThumbnailInfo? = null,
    val isSkillCourse: Boolean? = null,
    val availTill: String? = null,
    val videoModules: Int? = null
)
