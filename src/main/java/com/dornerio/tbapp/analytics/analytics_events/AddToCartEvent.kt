/*
 * Builds an add-to-cart analytics event whose payload is a Bundle filled once in init from a
 * ResponseData: top-level "currency" and "value" plus an "items" array holding one item bundle.
 * The event name and tracking depend on servicesName, which callers set after construction through
 * setServicesName or the property. Until it is set, isTrackedBy returns false for every service.
 * The secondary constructor copies test series cart fields into the ResponseData slots that init
 * reads, then delegates to the primary constructor.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import android.os.Parcelable
import com.dornerio.tbapp.analytics.Analytics
import analytics.attributes.ResponseData
import io.branch.referral.util.BRANCH_STANDARD_EVENT

class AddToCartEvent(addToCartEventAttributes: ResponseData) : AnalyticsEvent() {
    private var attributes= ResponseData()
    @set:JvmName("setServicesNameValue") var servicesName: Analytics.ServicesName? = null

    private var bundle = Bundle()
    override fun getBundleForFB(): Bundle {
        return super.getBundleForFB()
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        // FIREBASE gets "add_to_cart"; any other value, including null, gets the name of the
        // Branch ADD_TO_CART constant.
        return if (servicesName === Analytics.ServicesName.FIREBASE) "add_to_cart" else BRANCH_STANDARD_EVENT.ADD_TO_CART.name
    }

    override fun getAttributes(): HashMap<*, *> {
        map = HashMap<Any?, Any?>()
        return map
    }

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        // True only when servicesName is set, equals the requested name, and that name is FIREBASE
        // or BRANCH; e.g. servicesName BRANCH asked about FIREBASE gives false.
        return servicesName != null && (servicesName === name && (name === Analytics.ServicesName.FIREBASE || name === Analytics.ServicesName.BRANCH))
    }

    val attributes2: ResponseData
        get() = attributes

    fun setServicesName(servicesName: Analytics.ServicesName?) {
        this.servicesName = servicesName
    }

    init {
        attributes = addToCartEventAttributes
        val tags: List<Any?> =addToCartEventAttributes.tags?: ArrayList()
        // The bundle takes copies of the values as they are now, so changes to the attributes
        // object after construction do not reach it.
        bundle.putString("currency", addToCartEventAttributes.title)
        bundle.putDouble("value", addToCartEventAttributes.rating)
        val item = Bundle()
        item.putString("item_id", addToCartEventAttributes.author)
        item.putString("item_name", addToCartEventAttributes.publisher)
        item.putString("item_category", addToCartEventAttributes.language)
        item.putString("item_category2", addToCartEventAttributes.format)

        bundle.putParcelableArray("items", arrayOf<Parcelable>(item))
    }

    /**
     * The same event from the test series screen's cart fields, each value in the slot the
     * bundle reads it from (currency, value, item id, name and categories, products).
     */
    @Suppress("UNCHECKED_CAST")
    constructor(fields: eventattributes.AddToCartFields) : this(ResponseData().apply {
        title = fields.currency ?: ""
        // price is converted only when it is a Number, e.g. an Int 499 becomes 499.0; anything
        // else, including null, gives 0.0.
        rating = (fields.price as? Number)?.toDouble() ?: 0.0
        author = fields.productId?.toString() ?: ""
        publisher = fields.productName ?: ""
        language = fields.productType ?: ""
        // An unchecked cast: an items value that is not an ArrayList becomes an empty list instead
        // of throwing.
        tags = fields.items as? ArrayList<Any> ?: arrayListOf()
        region = fields.superGroupId ?: ""
        url = fields.superGroupName ?: ""
        category = fields.targetName ?: ""
        // Both category and format take targetName; format is the one init writes to
        // "item_category2".
        format = fields.targetName ?: ""
    })
}
