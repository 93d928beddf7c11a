/*
 * Builds the Firebase-only "course_test_started" event from a ready CourseTestStartedAttributes or
 * from a CourseCatalogAttributes. The secondary constructor turns the catalog fields into a new
 * CourseTestStartedAttributes and passes it to the primary constructor. The primary constructor's
 * init then copies the eight strings into the Bundle.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import attributes.CourseTestStartedAttributes
import attributes.CourseCatalogAttributes

class CourseTestStartedEvent(
        val courseTestStartedAttributes: CourseTestStartedAttributes
) : AnalyticsEvent() {

    override fun getEventName(): String = "course_test_started"
    private val bundle = Bundle()
    override fun getBundle(): Bundle = bundle

    /**
     * Runs only after apply has finished, whichever constructor was called, so the Bundle holds
     * the final values.
     */
    init {
        bundle.putString("entityID", courseTestStartedAttributes.entityID)
        bundle.putString("productID", courseTestStartedAttributes.productID)
        bundle.putString("type", courseTestStartedAttributes.type)
        bundle.putString("screen", courseTestStartedAttributes.screen)
        bundle.putString("clickText", courseTestStartedAttributes.clickText)
        bundle.putString("productName", courseTestStartedAttributes.productName)
        bundle.putString("target", courseTestStartedAttributes.target)
        bundle.putString("entityName", courseTestStartedAttributes.entityName)
    }

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return name == Analytics.ServicesName.FIREBASE
    }

    /**
     * The start of a course test from the catalog attributes the attempt screen collects; each
     * bundle key takes the same field as in SelectTestStartedEvent.
     */
    constructor(attributes: CourseCatalogAttributes) : this(CourseTestStartedAttributes().apply {
        // With ?.toString() a null catalog field stays null instead of becoming the text "null". A
        // price of 499, for example, becomes type "499".
        entityID = attributes.description?.toString()
        productID = attributes.name?.toString()
        type = attributes.price?.toString()
        screen = attributes.imageUrl?.toString()
        // Passed without conversion, so its type must already fit clickText.
        clickText = attributes.language
        productName = attributes.level?.toString()
        target = attributes.tag?.toString()
        entityName = attributes.duration?.toString()
    })
}
