/*
 * Builds the "course_curriculum_clicked" analytics event from an ItemEventState. The init block
 * stores the state and builds the Firebase Bundle once, at construction. getAttributes builds a
 * new key/value map from the stored state on each call, and getMixPanelAttributes returns that
 * same map under a typed signature. The event reports itself as tracked by Firebase and WebEngage
 * only.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import analytics.attributes.ItemEventState

/**
 * This class is used to log the event "course_curriculum_clicked"
 */
class CourseCurriculumClickedEvent (courseCurriculumClickedEventAttributes: ItemEventState):AnalyticsEvent(){

    /**
     * Property initializers and init blocks run in declaration order, so this empty default exists
     * only until the init block below replaces it with the constructor argument.
     */
    private var attributes: ItemEventState = ItemEventState()

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        // For enum constants === gives the same result as ==, and a null service name matches
        // neither, so null returns false.
        return name === Analytics.ServicesName.FIREBASE || name === Analytics.ServicesName.WEB_ENGAGE
    }

    private var bundle: Bundle


    /**
     * Method use to get bundle for firebase event
     */
    override fun getBundle(): Bundle {
        return bundle
    }

    /**
     * Method use to get the Attributes as a typed map
     */
    override fun getMixPanelAttributes(): HashMap<String, Any> {
        // The cast succeeds because getAttributes always returns a HashMap, and generic type
        // arguments are erased at runtime.
        return getAttributes() as HashMap<String, Any>
    }

    /**
     * Method use to get Attributes
     */
    override fun getAttributes(): HashMap<*, *> {
        // A new map is assigned on every call, so the result holds only the keys added below.
        this.eventMap = HashMap()
        this.addAttribute(
            "productID", this.attributes.productName
        )
        this.addAttribute(
            "productName", this.attributes.productId
        )
        this.addAttribute(
            "productType", this.attributes.screen
        )
        this.addAttribute(
            "clickText", this.attributes.category
        )
        this.addAttribute(
            "screen", this.attributes.label
        )
        this.addAttribute("module", this.attributes.amount)
        return eventMap
    }
    /**
     * Method used to get Event name
     */
    override fun getEventName(): String {
        return "course_curriculum_clicked"
    }

    /**
     * The bundle property has no initializer, so this block must assign it before construction
     * ends.
     */
    init {
        this.attributes = courseCurriculumClickedEventAttributes
        // This local shadows the property until it is stored at the end of the block.
        val bundle = Bundle()
        bundle.putString(
            "productID",
            courseCurriculumClickedEventAttributes.productName
        )
        bundle.putString("productName", courseCurriculumClickedEventAttributes.productId)
        bundle.putString("productType", courseCurriculumClickedEventAttributes.screen)
        bundle.putString("clickText", courseCurriculumClickedEventAttributes.category)
        bundle.putString("screen", courseCurriculumClickedEventAttributes.label)
        bundle.putString("category", courseCurriculumClickedEventAttributes.amount)
        this.bundle = bundle
    }

    companion object
}
