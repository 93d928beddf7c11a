/*
 * Turns the app's analytics events into Branch events. trackEvent is the only public entry point.
 * It drops calls that have no context. It sends six commerce and registration event types through
 * dispatchEvent to a builder for each type, and sends every other event to trackCustomEvent as a
 * named event whose map entries become string properties. The item builders walk the event's item
 * list and log one Branch standard event per item. They share one BranchUniversalObject across the
 * loop and fill its content metadata from whichever product type the current item is. Purchase and
 * sign-up events are built from single fields rather than from an item list.
 */
package com.dornerio.tbapp.analytics

import android.content.Context
import android.text.TextUtils
import com.dornerio.tbapp.analytics.analytics_events.AddToCartEvent
import com.dornerio.tbapp.analytics.analytics_events.AddToWishlistEvent
import com.dornerio.tbapp.analytics.analytics_events.AnalyticsEvent
import com.dornerio.tbapp.analytics.analytics_events.InitiatePurchaseEvent
import com.dornerio.tbapp.analytics.analytics_events.InterestedInPassEvent
import com.dornerio.tbapp.analytics.analytics_events.PurchaseEvent
import com.dornerio.tbapp.analytics.analytics_events.RegistrationEvent
import com.dornerio.tbapp.analytics.analytics_events.ViewItemEvent
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.testSeriesSections.TestSeriesSectionsResponses
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeries
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.BRANCH_STANDARD_EVENT
import io.branch.referral.util.BranchEvent
import io.branch.referral.util.ContentMetadata
import io.branch.referral.util.CurrencyType
import io.branch.referral.util.ProductCategory

/**
 * Holds no state; all the work is in companion functions, so callers use BranchTracker.trackEvent
 * without making an instance.
 */
class BranchTracker {
    companion object {

        /**
         * Logs one ADD_TO_CART event per entry in attributes.tags, so three tags give three events
         * and an empty list gives none.
         */
        private fun trackAddToCart(context: Context, event: AddToCartEvent) {
            val attributes = event.attributes2
            val tags = attributes.tags

            val buo = BranchUniversalObject()
            // The currency is looked up once from attributes.title, before the loop, and is reused
            // for every item's price and for every event's currency.
            val currencyType = CurrencyType.getValue(attributes.title)

            // An item that is not a TBPass, CourseResponse or TestSeries still logs an event, but
            // this loop sets no metadata for it.
            for (o in tags) {

                when (o) {
                    is TBPass -> {
                        val about = o.title
                        val cost = o.cost

                        buo.setContentMetadata(
                            ContentMetadata()
                                .setProductCategory(ProductCategory.SOFTWARE)
                                .d(attributes.url)
                                .g(1.0)
                                .f(about)
                                .setPrice(cost.toDouble(), currencyType)
                                // Should be set to product ID
                                .h(o._id)
                        )
                    }

                    is CourseResponse -> {
                        // A null product cost is priced as 0.0.
                        val product = o.data.product
                        buo.setContentMetadata(
                            ContentMetadata()
                                .f(product.titles)
                                .d(attributes.url)
                                .setProductCategory(ProductCategory.SOFTWARE)
                                .g(1.0)
                                .setPrice((product.cost ?: 0).toDouble(), currencyType)
                                .h(product.id)
                        )
                    }
                    is TestSeries -> {
                        val testSeries = o.details
                        val pricing = o.pricing
                        buo.setContentMetadata(
                            ContentMetadata()
                                .f(testSeries.name)
                                .d(attributes.url)
                                .setProductCategory(ProductCategory.SOFTWARE)
                                .g(1.0)
                                .setPrice(pricing.cost.toDouble(), currencyType)
                                .h(testSeries.id)
                        )
                    }
                }

                // Built and logged inside the loop, after the metadata step, so each event carries
                // buo as it stands for the current item.
                BranchEvent(BRANCH_STANDARD_EVENT.ADD_TO_CART)
                    .setCurrency(currencyType)
                    .l(attributes.rating)
                    .addCustomDataProperty("productID", attributes.source)
                    .addCustomDataProperty("superGroupID", attributes.region)
                    .addCustomDataProperty("target", attributes.category)
                    .addCustomDataProperty("superGroup", attributes.url)
                    .addContentItems(buo)
                    .logEvent(context)
            }
        }

        /**
         * Follows the same per-item pattern as trackAddToCart, but only CourseResponse items get
         * metadata; the currency comes from attributes.difficulty and the event value is
         * attributes.position converted to Double.
         */
        private fun trackAddToWishlist(context: Context, event: AddToWishlistEvent) {
            val attributes = event.attributes
            val items = attributes.items

            val buo = BranchUniversalObject()
            val currencyType = CurrencyType.getValue(attributes.difficulty)

            for (o in items) {
                if (o is CourseResponse) {
                    val product = o.data.product
                    buo.setContentMetadata(
                        ContentMetadata()
                            .f(product.titles)
                            .d(attributes.slug)
                            .setProductCategory(ProductCategory.SOFTWARE)
                            .g(1.0)
                            .setPrice((product.cost ?: 0).toDouble(), currencyType)
                            .h(product.id)
                    )
                }

                // Logged for every item, including items that are not CourseResponse.
                BranchEvent(BRANCH_STANDARD_EVENT.ADD_TO_WISHLIST)
                    .setCurrency(currencyType)
                    .l(attributes.position.toDouble())
                    .addCustomDataProperty("productID", attributes.code)
                    .addCustomDataProperty("superGroupID", attributes.label)
                    .addCustomDataProperty("superGroup", attributes.slug)
                    .addContentItems(buo)
                    .logEvent(context)
            }
        }

        /**
         * Routes by runtime type, and the first match wins. The checks cover the same six types as
         * isTrackedEvent, so a type that is added to one list and not the other either reaches no
         * builder or skips the custom-event path.
         */
        private fun dispatchEvent(context: Context, event: AnalyticsEvent) {

            if (event is PurchaseEvent) {
                // The purchase type is "Direct" when the buyer had no previous pass and "Renewed"
                // otherwise; the currency string is fixed to "INR" and finalAmount is widened to
                // Double.
                trackPurchase(event.productName,
                        event.transactionId, event.productId,
                        if (event.hasNoPreviousPass) "Direct" else "Renewed",
                        event.quantity, "INR", event.finalAmount.toDouble(),
                        event.productCategory, event.couponCode, context)

            } else if (event is RegistrationEvent) {

                // A RegistrationEvent whose name is neither sign-up nor sign-in logs nothing to
                // Branch.
                if (event.eventName == Analytics.EventName.EVENT_SIGN_UP) {
                    trackSignUp(event.userId, event.medium, context)
                } else if (event.eventName == Analytics.EventName.EVENT_SIGN_IN) {
                    // Sign-in goes out as a custom event named after the event, carrying the
                    // event's own attributes map rather than the caller's eventMap.
                    trackCustomEvent(context, event, event.attributes)
                }

            } else if (event is InitiatePurchaseEvent) {

                trackInitiatePurchase(context, event)

            } else if (event is AddToCartEvent) {

                trackAddToCart(context, event)

            } else if (event is ViewItemEvent) {

                trackViewItem(context, event)

            } else if (event is AddToWishlistEvent) {

                trackAddToWishlist(context, event)

            }

        }

        /**
         * Logs nothing when the event name is empty, the map is null or the map has no entries.
         * Entries with non-String keys are dropped, and non-String values are sent through
         * toString, so an Int value of 5 is sent as "5".
         */
        private fun trackCustomEvent(context: Context, event: AnalyticsEvent, attributes: HashMap<Any, Any>?) {
            if (!TextUtils.isEmpty(event.eventName) && attributes != null && attributes.size > 0) {

                val branchEvent = BranchEvent(event.eventName)
                attributes.forEach { (key, value) ->
                    if (key is String) {
                       if (value is String) {
                            branchEvent.addCustomDataProperty(key, value)
                       } else {
                            branchEvent.addCustomDataProperty(key, value.toString())
                       }
                    }
                }
                // Logged whenever the map was non-empty, even if every key was dropped and the
                // event carries no properties.
                branchEvent.logEvent(context)
            }
        }

        /**
         * Logs one INITIATE_PURCHASE event per cart item, filling metadata for TBPass, TestSeries
         * or CourseResponse items; the currency is looked up once from getCurrency().
         */
        private fun trackInitiatePurchase(context: Context, event: InitiatePurchaseEvent) {
            val attributes = event.getPurchaseAttributes()
            val items = attributes.getCartItems()

            val buo = BranchUniversalObject()
            val currencyType = CurrencyType.getValue(attributes.getCurrency())

            for (o in items) {

                when (o) {
                    is TBPass -> {
                        val about = o.title
                        val cost = o.cost

                        buo.setContentMetadata(
                            ContentMetadata()
                                .setProductCategory(ProductCategory.SOFTWARE)
                                .d(attributes.getOfferText())
                                .g(1.0)
                                .f(about)
                                .setPrice(cost.toDouble(), currencyType)
                                .addCustomMetadata("Product Name", attributes.getProductId())
                                .addCustomMetadata("Product Id", attributes.getProductName())
                                // Should be set to product ID
                                .h(o._id)
                        )
                    }
                    is TestSeries -> {
                        val testSeries = o.details
                        val pricing = o.pricing
                        buo.setContentMetadata(
                            ContentMetadata()
                                .f(testSeries.name)
                                .d(attributes.getOfferText())
                                .setProductCategory(ProductCategory.SOFTWARE)
                                .g(1.0)
                                .setPrice(pricing.cost.toDouble(), currencyType)
                                .addCustomMetadata("Product Name", attributes.getProductId())
                                .addCustomMetadata("Product Id", attributes.getProductName())
                                // Should be set to product ID
                                .h(testSeries.id)
                        )
                    }

                    is CourseResponse -> {
                        // A null product cost is priced as 0.0, as in the other builders.
                        val product = o.data.product
                        buo.setContentMetadata(
                            ContentMetadata()
                                .f(product.titles)
                                .d(attributes.getOfferText())
                                .setProductCategory(ProductCategory.SOFTWARE)
                                .g(1.0)
                                .addCustomMetadata("Product Name", attributes.getProductId())
                                .addCustomMetadata("Product Id", attributes.getProductName())
                                .setPrice((product.cost ?: 0).toDouble(), currencyType)
                                .h(product.id)
                        )
                    }

                }

                // Besides buo, each event carries the purchase attributes as string properties;
                // Boolean and numeric getters pass through toString, so a trial flag of true is
                // sent as "true".
                BranchEvent(BRANCH_STANDARD_EVENT.INITIATE_PURCHASE)
                    .setCurrency(currencyType)
                    .l(attributes.getDiscountAmount().toDouble())
                    .addCustomDataProperty("productID", attributes.getProductName())
                    .addCustomDataProperty("superGroupID", attributes.getCouponCode())
                    .addCustomDataProperty("target", attributes.getReferralCode())
                    .addCustomDataProperty("duration", attributes.getTotalAmount().toString())
                    .addCustomDataProperty("superGroup", attributes.getOfferText())
                    .addCustomDataProperty("Product Name", attributes.getProductId())
                    .addCustomDataProperty("Product Id", attributes.getProductName())
                    .addCustomDataProperty("hasExpiredPass", attributes.getTrial().toString())
                    .addCustomDataProperty("hoursLeftBeforePurchase", attributes.getQuantity().toString())
                    .addCustomDataProperty("isLoggedIn", attributes.getPaid().toString())
                    .addCustomDataProperty("screen", attributes.getPlanName())
                    .addCustomDataProperty("hasActivePass", attributes.getRenewable().toString())
                    .addCustomDataProperty("inGroup", attributes.getFree().toString())
                    .addCustomDataProperty("quantity", attributes.getDurationDays().toString())
                    .addContentItems(buo)
                    .logEvent(context)
            }
        }


        /**
         * Builds a single PURCHASE event rather than one per item. The price and the event
         * currency are always CurrencyType.INR, whatever currency string is passed; that string
         * appears only as the fb_currency property.
         */
        private fun trackPurchase(productName: String, transID: String,
                                  productID: String, purchaseType: String,
                                  quantity: Int, currency: String, amount: Double,
                                  productCategory: String, couponCode: String, context: Context) {
            // The quantity goes into the metadata converted to Double, so 2 becomes 2.0.
            val buo = BranchUniversalObject()
                    .setContentMetadata(ContentMetadata()
                            .f(productName)
                            .setPrice(amount, CurrencyType.INR)
                            .g(quantity.toDouble())
                            .h(productID)
                    )

            // The amount is used both as the metadata price and, as a Double, in the event itself.
            BranchEvent(BRANCH_STANDARD_EVENT.PURCHASE)
                    .addCustomDataProperty("fb_currency", currency)
                    .setCurrency(CurrencyType.INR)
                    .addContentItems(buo)
                    .l(amount)
                    .addCustomDataProperty("Purchase Type", purchaseType)
                    .addCustomDataProperty("Product Id", productID)
                    .addCustomDataProperty("Product Type", productCategory)
                    .addCustomDataProperty("Product Name", productName)
                    .m(transID)
                    .j(couponCode)
                    .logEvent(context)
        }

        /**
         * Logs COMPLETE_REGISTRATION with the sign-up medium and the user id as custom properties,
         * and no content items.
         */
        private fun trackSignUp(userId: String, medium: String, context: Context) {
            BranchEvent(BRANCH_STANDARD_EVENT.COMPLETE_REGISTRATION)
                    .addCustomDataProperty("fb_registration_method", medium)
                    // Should be set to user ID
                    .addCustomDataProperty("userId", userId)
                    .logEvent(context)
        }

        private fun trackViewItem(context: Context, event: ViewItemEvent) {
            val attributes = event.attributes
            val items = attributes.items

            val buo = BranchUniversalObject()
            // The currency comes from attributes.state, and each event's value is
            // attributes.itemCount converted to Double.
            val currencyType = CurrencyType.getValue(attributes.state)

            // One VIEW_ITEM per item; TestSeriesSectionsResponses and VelviRaResponse are
            // unwrapped to reach their inner product.
            for (o in items) {

                when (o) {
                    is TBPass -> {
                        val about = o.title
                        val cost = o.cost

                        buo.setContentMetadata(
                            ContentMetadata()
                                .setProductCategory(ProductCategory.SOFTWARE)
                                .d(attributes.city)
                                .g(1.0)
                                .f(about)
                                .setPrice(cost.toDouble(), currencyType)
                                // Should be set to product ID
                                .h(o._id)
                        )

                    }

                    is CourseResponse -> {
                        val product = o.data.product
                        buo.setContentMetadata(
                            ContentMetadata()
                                .f(product.titles)
                                .setProductCategory(ProductCategory.SOFTWARE)
                                .d(attributes.city)
                                .g(1.0)
                                .setPrice((product.cost ?: 0).toDouble(), currencyType)
                                .h(product.id)
                        )
                    }

                    is TestSeriesSectionsResponses -> {
                        // Reads the name and id from details and the cost from pricing of the
                        // nested test series.
                        val testSeries = o.testSeriesResponse.testSeries
                        buo.setContentMetadata(
                            ContentMetadata()
                                .f(testSeries.details.name)
                                .d(attributes.city)
                                .setProductCategory(ProductCategory.SOFTWARE)
                                .g(1.0)
                                .setPrice(testSeries.pricing.cost.toDouble(), currencyType)
                                .h(testSeries.details.id)
                        )
                    }

                    is VelviRaResponse -> {
                        // A null cost is priced as 0.0, as for a plain CourseResponse.
                        val product = o.courseResponse.data.product
                        buo.setContentMetadata(
                            ContentMetadata()
                                .f(product.titles)
                                .d(attributes.city)
                                .setProductCategory(ProductCategory.SOFTWARE)
                                .g(1.0)
                                .setPrice((product.cost ?: 0).toDouble(), currencyType)
                                .h(product.id)
                        )
                    }

                }

                // Each event repeats the same attribute properties; only buo differs from one item
                // to the next.
                BranchEvent(BRANCH_STANDARD_EVENT.VIEW_ITEM)
                    .setCurrency(currencyType)
                    .l(attributes.itemCount.toDouble())
                    .addCustomDataProperty("productID", attributes.firstName)
                    .addCustomDataProperty("superGroupID", attributes.lastName)
                    .addCustomDataProperty("target", attributes.phone)
                    .addCustomDataProperty("superGroup", attributes.city)
                    .addContentItems(buo)
                    .logEvent(context)
            }
        }

        /**
         * Lists the types dispatchEvent handles; trackEvent uses it to choose between
         * dispatchEvent and trackCustomEvent.
         */
        private fun isTrackedEvent(event: AnalyticsEvent): Boolean {
            return event is PurchaseEvent ||
                    event is RegistrationEvent ||
                    event is AddToCartEvent ||
                    event is InitiatePurchaseEvent ||
                    event is ViewItemEvent ||
                    event is AddToWishlistEvent
        }

        /**
         * eventMap is read only for event types outside the tracked six; tracked events read their
         * own attributes.
         */
        fun trackEvent(context: Context?, baseEvent: AnalyticsEvent, eventMap: HashMap<Any, Any>?) {
            // A null context logs nothing and raises no error.
            if(context == null) {
                return
            }

            if (isTrackedEvent(baseEvent)) {
                dispatchEvent(context, baseEvent)

                // Reached only when the event is also one of the six tracked types, so such an
                // event is sent both through dispatchEvent and as a custom event carrying its own
                // attributes.
                if (baseEvent is InterestedInPassEvent) {
                    trackCustomEvent(context, baseEvent, baseEvent.attributes)
                }
            } else {
                trackCustomEvent(context, baseEvent, eventMap)
            }
        }


    }
}
