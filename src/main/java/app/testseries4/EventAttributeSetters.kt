package app.testseries4

import analytics.attributes.DeviceSessionInfo
import analytics.attributes.ResponseData
import analytics.attributes.VideoInfo2

// The event attribute objects keep their values in the fields their events read; these setters
// put each value where the event reads it (see AddToCartEvent, TestSeriesEnrolledEvent and
// SelectScreenClickEvent).

/** Add to cart (AddToCartEvent): currency, value, item id, name and categories, products. */
internal fun ResponseData.setCurrency(currency: String) { title = currency }
internal fun ResponseData.setPrice(price: Float) { rating = price.toDouble() }
internal fun ResponseData.setProductId(productId: String) { author = productId }
internal fun ResponseData.setProductName(productName: String) { publisher = productName }
internal fun ResponseData.setProductType(productType: String) { language = productType }
internal fun ResponseData.setProducts(products: ArrayList<Any>) { tags = products }
internal fun ResponseData.setSuperGroupId(superGroupId: String) { region = superGroupId }
internal fun ResponseData.setSuperGroupTitle(superGroupTitle: String) { url = superGroupTitle }
internal fun ResponseData.setTargetTitle(targetTitle: String) { category = targetTitle }

/** Test series enrolled (TestSeriesEnrolledEvent): product, exam, pass and target attributes. */
internal fun DeviceSessionInfo.setTestSeriesName(name: String) { deviceId = name }
internal fun DeviceSessionInfo.setTestSeriesId(id: String) { deviceModel = id }
internal fun DeviceSessionInfo.setCost(cost: Int) { retryCount = cost }
internal fun DeviceSessionInfo.setSelectedExam(exam: String) { appVersion = exam }
internal fun DeviceSessionInfo.setSelectedExamId(examId: String) { osVersion = examId }
internal fun DeviceSessionInfo.setScreen(screen: String) { buildNumber = screen }
internal fun DeviceSessionInfo.setModule(module: String) { sessionToken = module }
internal fun DeviceSessionInfo.setTbPassActive(active: Boolean) { loggedIn = active }
internal fun DeviceSessionInfo.setTbPassExpired(expired: Boolean) { premium = expired }
internal fun DeviceSessionInfo.setPassActive(active: Boolean) { trial = active }
internal fun DeviceSessionInfo.setPassExpired(expired: Boolean) { verified = expired }
internal fun DeviceSessionInfo.setFree(free: Boolean) { notified = free }
internal fun DeviceSessionInfo.setTargetTitles(titles: String) { locale = titles }
internal fun DeviceSessionInfo.setTargetIds(ids: String) { timezone = ids }
internal fun DeviceSessionInfo.setTargetGroupTitles(titles: String) { region = titles }
internal fun DeviceSessionInfo.setTargetGroupIds(ids: String) { carrier = ids }
internal fun DeviceSessionInfo.setSuperGroupTitles(titles: String) { referrer = titles }
internal fun DeviceSessionInfo.setSuperGroupIds(ids: String) { campaign = ids }

/** Screen click (SelectScreenClickEvent): page, section, page section, item and click text. */
internal fun VideoInfo2.setPage(page: String) { videoId = page }
internal fun VideoInfo2.setSection(section: String) { duration = section }
internal fun VideoInfo2.setPageSection(pageSection: String) { videoUrl = pageSection }
internal fun VideoInfo2.setItemId(itemId: String) { thumbnailUrl = itemId }
internal fun VideoInfo2.setClickText(clickText: String) { videoTitle = clickText }
