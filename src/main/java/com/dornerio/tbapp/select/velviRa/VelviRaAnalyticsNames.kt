package com.dornerio.tbapp.select.velviRa

import analytics.attributes.TradeSummary
import com.dornerio.tbapp.analytics.analytics_events.attributes.PurchasedEventAttributes

// The purchase-event attributes' properties under the setter names the selling screen calls.

fun TradeSummary.setSymbol(value: String?) { symbol = value.orEmpty() }
fun TradeSummary.setLabel(value: String?) { label = value.orEmpty() }
fun TradeSummary.setCategory(value: String?) { category = value.orEmpty() }
/**
 * Any Number is converted to Double: an Int 1499 is stored as 1499.0, and a Long above 2^53 may
 * lose its lowest digits.
 */
fun TradeSummary.setTotalValue(value: Number) { totalValue = value.toDouble() }
fun TradeSummary.setRegion(value: String?) { region = value.orEmpty() }
fun TradeSummary.setCode(value: String?) { code = value.orEmpty() }
fun TradeSummary.setTag(value: String?) { tag = value.orEmpty() }
fun TradeSummary.setRank(value: Int) { rank = value }
fun TradeSummary.setCount(value: Int) { count = value }
fun TradeSummary.setScore(value: Number) { score = value.toDouble() }

fun PurchasedEventAttributes.setTransID(value: String?) { transID = value.orEmpty() }
fun PurchasedEventAttributes.setProductName(value: String?) { productName = value.orEmpty() }
fun PurchasedEventAttributes.setProductID(value: String?) { productID = value.orEmpty() }
fun PurchasedEventAttributes.setFinalAmount(value: Number) { finalAmount = value.toDouble() }
/**
 * setEcard writes the isEcard property, which takes a String here, so null is stored as the empty
 * string.
 */
fun PurchasedEventAttributes.setEcard(value: String?) { isEcard = value.orEmpty() }
fun PurchasedEventAttributes.setCoupon(value: String?) { coupon = value.orEmpty() }
fun PurchasedEventAttributes.setCurrency(value: String?) { currency = value.orEmpty() }
fun PurchasedEventAttributes.setScreen(value: String?) { screen = value.orEmpty() }
fun PurchasedEventAttributes.setProductCategory(value: String?) { productCategory = value.orEmpty() }
fun PurchasedEventAttributes.setProductType(value: String?) { productType = value.orEmpty() }
